package com.mediatek.agpssettings;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mediatek.agps.MtkAgpsManager;

/**
 * Handles broadcasts forwarded by startAgpsReceiver, one at a time, on the IntentService worker
 * thread.
 */
public class AgpsIntentService extends IntentService {
	private static final int NO_SIM = 0;
	private static final int SINGLE_SIM_SIM1 = 1;
	private static final int SINGLE_SIM_SIM2 = 2;
	private static final int DUAL_SIM = 3;

	
	private static final String ACTION_BROADCAST_RECEIVER = "broadcast_receiver";
	private AgpsProfileManager settingsManager;
    private MtkAgpsManager agpsManager;
    public static final String APP_ID = "ap0004";
	private static final String TAG = "Settings/AGPS";
	private static final String LOG_TAG = "AgpsReceiver";
	
	
	/**
	 * Distributes the broadcast
	 * @param context Pointer to the context object
	 * @param i Pointer to received intent
	 */
    public static void startAgpsReceiver(Context context, Intent i) {
    	// onHandleIntent gets its managers through this stored context, so the service expects to
    	// be started through this method.
    	mContext = context;
        Intent intent = new Intent(context, AgpsIntentService.class);
        intent.setAction(ACTION_BROADCAST_RECEIVER);
        // The original broadcast travels as EXTRA_INTENT and is unwrapped in onHandleIntent.
        intent.putExtra(Intent.EXTRA_INTENT, i);
        Log.d(TAG, "AgpsReceiverstartService");
        context.startService(intent);
    }
    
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
    	// Intents with any other action are ignored.
    	if (ACTION_BROADCAST_RECEIVER.equals(intent.getAction())) {
            Intent broadcast_intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            String broadcast_intent_string = broadcast_intent.getAction();
            settingsManager = AgpsProfileManager.getInstance(mContext);
        	agpsManager = (MtkAgpsManager) mContext.getSystemService("mtk-agps");
        	
            if (broadcast_intent_string.equals(Intent.ACTION_BOOT_COMPLETED)) {
            	int result = 0;
            	Log.i(TAG, "AgpsReceiverReceived intent == Intent.ACTION_BOOT_COMPLETED");
            	// NILR is enabled at boot only when the query reports 0.
            	if (agpsManager != null) {
            		result = agpsManager.queryAgpsNilrStatus();
            		if (result == 0)
            		{
            			agpsManager.enableAgpsNilr();
            		}
            	}
            	
            	
            	if( settingsManager != null )
            	{
            		// The resource class is set before configureAgps runs.
            		settingsManager.setRStringClass(AgpsResourceIds2.class);
            		settingsManager.configureAgps();
            	}
            }
            else if (broadcast_intent_string.equals("android.intent.action.ACTION_SHUTDOWN_IPO")) {
                Log.i(TAG, "AgpsReceiverReceived intent = Intent.ACTION_SHUTDOWN_IPO");
                int result = 0;
                if (agpsManager != null) {
                	result = agpsManager.queryAgpsStatus();
	                // Each feature is disabled only when its query reports 1.
	                if (1 == result) {
	                	// disable AGPS
	                	agpsManager.disableAgps();
	                }
	                result = agpsManager.queryAgpsNilrStatus();
	                if (1 == result)
	                {
	                	agpsManager.disableAgpsNilr();
	                }
                }
            }
            else if (broadcast_intent_string.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Connectivity changes are only logged.
                Log.i(TAG, "AgpsReceiverReceived intent = " + ConnectivityManager.CONNECTIVITY_ACTION);
            }
            else if (ACTION_OMACP_CAPABILITY.equals(broadcast_intent_string)) {
            	Log.i(TAG, "AgpsReceiverget OMA CP capability broadcast result");
            	Intent intent1 = new Intent();
            	intent1.setAction(ACTION_OMACP_CAPABILITY_RESULT);
            	
            	// The reply identifies this app by APP_ID. Only SUPL itself, the server name and
            	// the server address are reported as supported.
            	intent1.putExtra(EXTRA_APP_ID, APP_ID);
                intent1.putExtra(SUPL_KEY, true);// SUPL protocol supported
                intent1.putExtra(SUPL_PROVIDER_ID_KEY, false);
                intent1.putExtra(SUPL_SERVER_NAME_KEY, true);// SUPL server name supported
                intent1.putExtra(SUPL_TO_NAPID_KEY, false);// NAPID not supported
                intent1.putExtra(SUPL_SERVER_ADDR_KEY, true);// SUPL server address supported
                intent1.putExtra(SUPL_ADDR_TYPE_KEY, false);// address type not supported
    		     	
            	Log.d(TAG, "AgpsReceiverfeedback OMA CP capability information");
            	mContext.sendBroadcast(intent1);
            }
        }     
    }
    /**
     * Constructor for the service
     */
    public AgpsIntentService() {
        // Names the worker thread.
        super("AgpsIntentService");
    }
}
