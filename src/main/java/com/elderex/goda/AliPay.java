/*
 * Starts an Alipay payment from an order string on a background thread and reports the outcome to
 * Unity. Pay hands the order to PayTask.payV2 on a new thread, which blocks until the payment flow
 * ends. The result map is then posted as a message to a static Handler, which wraps it in
 * PayResult, builds a JSON reply and sends it through GameHelper.Send. Init must store the
 * activity before Pay, because PayTask is built from it.
 */
package com.elderex.goda;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.json.JSONObject;

public class AliPay {

    private static final String TAG = "AliPay";

    private static MainActivity m_MainActivity;

    /**
     * Message code that tags pay results, so handleMessage can tell them apart from any other
     * message it receives.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public static void Init(MainActivity activity) {
        m_MainActivity = activity;
    }

    public static void Pay(final String orderInfo) {
        Log.i("Unity", "启动线程");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(m_MainActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to mHandler's thread, so parsing and the call into Unity run
                // there rather than on the worker thread.
                mHandler.sendMessage(msg);
                Log.i("Unity", "onALIPayFinish, result = " + result);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without an explicit Looper, so it delivers messages to the thread that first
     * initializes the AliPay class.
     */
    private static final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Log.d(TAG, "handleMessage: 支付成功" + payResult);
                        } else {
                            Log.d(TAG, "handleMessage: 支付失败" + payResult);
                        }

                        // The reply carries msgId 6 (MSG_P2C_ALPAY) so Unity's RecvPlatformMsg can
                        // route it. resultStatus is forwarded as is, whether it was 9000 or not.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("msgId", GameHelper.MSG_P2C_ALPAY);
                        jsonObject.put("resultInfo", resultInfo);
                        jsonObject.put("resultStatus", resultStatus);

                        GameHelper.Send(jsonObject.toString());
                        break;
                    }

                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
    };
}
