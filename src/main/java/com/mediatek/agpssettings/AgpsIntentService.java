/*
 * An IntentService that handles broadcasts relayed by startAgpsReceiver, which wraps the received
 * intent as EXTRA_INTENT in a service intent with action ACTION_BROADCAST_RECEIVER; onHandleIntent
 * unwraps it on the service's worker thread. On boot completed it enables NILR when its status is
 * 0 and has the profile manager configure A-GPS; on the IPO shutdown action it disables A-GPS and
 * NILR where each reports 1; connectivity changes are only logged; a capability query gets a
 * result broadcast listing supported SUPL fields. Managers and broadcasts use the context
 * startAgpsReceiver stores in a static field, so that call must have run in the process first.
 */
package com.mediatek.agpssettings;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mediatek.agps.MtkAgpsManager;

public class AgpsIntentService extends IntentService {
	private static final int NO_SIM = 0;
	private static final int SINGLE_SIM_SIM1 = 1;
	private static final int SINGLE_SIM_SIM2 = 2;
	private static final int DUAL_SIM = 3;

	
	/**
	 * Marks wrapped broadcasts; onHandleIntent ignores intents with any other action.
	 */
	private static final String ACTION_BROADCAST_RECEIVER = "broadcast_receiver";
	private AgpsProfileManager settingsManager;
    private MtkAgpsManager agpsManager;
    /**
     * Sent as EXTRA_APP_ID in the capability reply.
     */
    public static final String APP_ID = "ap0004";
	private static final String TAG = "Settings/AGPS";
	private static final String LOG_TAG = "AgpsReceiver";
	
	
	/**
	 * Distributes the broadcast
	 * @param context Pointer to the context object
	 * @param i Pointer to received intent
	 */
    public static void startAgpsReceiver(Context context, Intent i) {
    	// Stored for onHandleIntent, which runs later on another thread and reads it instead of
    	// its own context.
    	mContext = context;
        Intent intent = new Intent(context, AgpsIntentService.class);
        intent.setAction(ACTION_BROADCAST_RECEIVER);
        intent.putExtra(Intent.EXTRA_INTENT, i);
        Log.d(TAG, "AgpsReceiverstartService");
        context.startService(intent);
    }
    
	/**
	 * Set only by startAgpsReceiver; stays null until that has run.
	 */
	private static Context mContext;
	public static final String ACTION_OMACP_SETTINGS = "com.mediatek.omacp.settings";
    public static final String ACTION_OMACP_SETTINGS_RESULT = "com.mediatek.omacp.settings.result";
    public static final String ACTION_OMACP_CAPABILITY = "com.mediatek.omacp.capability";
    public static final String ACTION_OMACP_CAPABILITY_RESULT = "com.mediatek.omacp.capability.result";
    public static final String EXTRA_APP_ID = "appId";

    private static final String SUPL_KEY = "supl";
    private static final String SUPL_PROVIDER_ID_KEY = "supl_provider_id";
    private static final String SUPL_SERVER_NAME_KEY = "supl_server_name";
    private static final String SUPL_SERVER_ADDR_KEY = "supl_server_addr";
    private static final String SUPL_ADDR_TYPE_KEY = "supl_addr_type";
    private static final String SUPL_TO_NAPID_KEY = "supl_to_napid";
    private static final String SUPL_PORT_VALUE = "7275";
    private static final String VALUE_ONE = "1";
    private static final String VALUE_TWO = "2"; 
    /**
     * Main entry for all broadcasts
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "AgpsReceiveronHandleIntent");
    	if (ACTION_BROADCAST_RECEIVER.equals(intent.getAction())) {
            // The original broadcast whose action selects the branch below.
            Intent broadcastIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            String broadcastAction = broadcastIntent.getAction();
            // Both managers are fetched again for each intent from the stored context.
            settingsManager = AgpsProfileManager.getInstance(mContext);
        	agpsManager = (MtkAgpsManager) mContext.getSystemService("mtk-agps");
        	
            if (broadcastAction.equals(Intent.ACTION_BOOT_COMPLETED)) {
            	Log.i(TAG, "AgpsReceiverReceived intent == Intent.ACTION_BOOT_COMPLETED");
            	if (agpsManager != null) {
            		// NILR is enabled only when its status reads 0, so a repeated boot intent does
            		// not enable it again.
            		if (agpsManager.queryAgpsNilrStatus() == 0)
            		{
            			agpsManager.enableAgpsNilr();
            		}
            	}
            	
            	
            	if( settingsManager != null )
            	{
            		// The resource id class is set before configureAgps is called.
            		settingsManager.setRStringClass(AgpsResourceIds2.class);
            		settingsManager.configureAgps();
            	}
            }
            else if (broadcastAction.equals("android.intent.action.ACTION_SHUTDOWN_IPO")) {
                Log.i(TAG, "AgpsReceiverReceived intent = Intent.ACTION_SHUTDOWN_IPO");
                if (agpsManager != null) {
	                // A-GPS and NILR are checked and disabled independently; a status other than 1
	                // leaves each as it is.
	                if (1 == agpsManager.queryAgpsStatus()) {
	                	// disable AGPS
	                	agpsManager.disableAgps();
	                }
	                if (1 == agpsManager.queryAgpsNilrStatus())
	                {
	                	agpsManager.disableAgpsNilr();
	                }
                }
            }
            else if (broadcastAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Logged only; no setting changes on connectivity broadcasts.
                Log.i(TAG, "AgpsReceiverReceived intent = " + ConnectivityManager.CONNECTIVITY_ACTION);
            }
            else if (ACTION_OMACP_CAPABILITY.equals(broadcastAction)) {
            	Log.i(TAG, "AgpsReceiverget OMA CP capability broadcast result");
            	// Reply broadcast tagged with APP_ID and one boolean per SUPL field.
            	Intent resultIntent = new Intent();
            	resultIntent.setAction(ACTION_OMACP_CAPABILITY_RESULT);
            	
            	resultIntent.putExtra(EXTRA_APP_ID, APP_ID);
                resultIntent.putExtra(SUPL_KEY, true);// SUPL protocol supported
                resultIntent.putExtra(SUPL_PROVIDER_ID_KEY, false);
                resultIntent.putExtra(SUPL_SERVER_NAME_KEY, true);// SUPL server name supported
                resultIntent.putExtra(SUPL_TO_NAPID_KEY, false);// NAPID not supported
                resultIntent.putExtra(SUPL_SERVER_ADDR_KEY, true);// SUPL server address supported
                resultIntent.putExtra(SUPL_ADDR_TYPE_KEY, false);// address type not supported
    		     	
            	Log.d(TAG, "AgpsReceiverfeedback OMA CP capability information");
            	// Sent from the stored context, not the service's own.
            	mContext.sendBroadcast(resultIntent);
            }
        }     
    }
    /**
     * Constructor for the service
     */
    public AgpsIntentService() {
        // The name is used for the IntentService worker thread.
        super("AgpsIntentService");
    }
}
