/*
 * Wraps the iFlytek speech recognizer and its dialog to turn Mandarin speech into text. The
 * constructor builds the recognizer and the dialog around one init listener, which throws on any
 * nonzero init code. beginVoiceToTxt clears earlier text, pushes the current settings through
 * setParam and shows the dialog. Each result segment is stored by its sn field, and the joined
 * text so far goes to the registered callback. Setter changes apply only from the next
 * beginVoiceToTxt, and onDestroy cancels and destroys the recognizer and drops the context and
 * callback.
 */
package com.hikvision.ivms87a0.xunfei;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XunfeiVoice {

    private Context context;
    /**
     * Timeouts are kept as strings because setParam hands them straight to setParameter;
     * setOverTimeBefore(4000) stores "4000".
     */
    private String overTimeBefore = "4000";
    private String overTimeAfter = "1000";
    /**
     * Sent as asr_ptt, where "0" means results without punctuation.
     */
    private String returnType = "0";
    private String fileType = "wav";
    private String filePath = Environment.getExternalStorageDirectory() + "/msc/iat.wav";

    private RecognizerDialog mIatDialog;  //语音识别对话框
    private SpeechRecognizer mIat;
    private IOnGetXunfeiResult iOnGetXunfeiResult;

    /**
     * A LinkedHashMap keeps segments in arrival order, so the joined text follows the speech; a
     * repeated sn replaces its earlier segment.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    public interface IOnGetXunfeiResult {
        void onResult(String result);

        void onError(String description);

    }

    public XunfeiVoice(Context context) {
        this.context = context;
        //1.语音听写配置
        mIat= SpeechRecognizer.createRecognizer(context, mInitListener);

        //2.语音听写UI配置
        mIatDialog=new RecognizerDialog(context, mInitListener);

        //3.设置回调接口
        mIatDialog.setListener(mRecognizerDialogListener);
    }

    public void setCacheFileType(String type) {
        fileType = type;
    }

    public void setCacheFilePath(String path) {
        filePath = path;
    }

    public void setReturnType(String type) {
        returnType = type;
    }

    public void setOverTimeBefore(long millseconds) {
        overTimeBefore = millseconds + "";
    }

    public void setOverTimeAfter(long millseconds) {
        overTimeAfter = millseconds + "";
    }

    //初始化监听器
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A nonzero code throws from inside the SDK callback instead of reaching the result
            // callback.
            if (code != 0)
                throw new RuntimeException("讯飞语音初始化失败,错误码:" + code);
        }
    };

    public void setParam(){
        //1.参数设置
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", overTimeBefore);
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter("vad_eos", overTimeAfter);
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", returnType);
        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", fileType);
        mIat.setParameter("asr_audio_path", filePath);
    }

    /**
     * 开始语音识别并返回文本
     */
    public void beginVoiceToTxt() {
        // Clearing first stops the new session's text from being prefixed with the previous
        // session's segments.
        mIatResults.clear();
        // setParam must run before show, so the dialog's session uses the latest setter values.
        setParam();
        mIatDialog.show();
    }

    public void setIOnGetXunfeiResult(IOnGetXunfeiResult iOnGetXunfeiResult) {
        this.iOnGetXunfeiResult = iOnGetXunfeiResult;
    }

    public void removeIOnGetXunfeiResult() {
        iOnGetXunfeiResult = null;
    }

    //获取听写结果回调监听器
    private RecognizerDialogListener mRecognizerDialogListener=new RecognizerDialogListener(){

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = XunfeiJsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                // If parsing fails, sn stays null and the text is stored under the null key, which
                // a later failing segment overwrites.
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            // Segments sn "1" to "你好" and sn "2" to "世界" give "你好世界"; each call passes the full
            // text so far, and isLast is not checked.
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            if (iOnGetXunfeiResult!=null)
                iOnGetXunfeiResult.onResult(resultBuffer.toString());
        }

        @Override
        public void onError(SpeechError error) {
            if (iOnGetXunfeiResult!=null)
                iOnGetXunfeiResult.onError(error.getPlainDescription(true));
        }

    };

    public void onDestroy() {
        // Only the recognizer is cancelled and destroyed here; the dialog is left as it is.
        mIat.cancel();
        mIat.destroy();
        context = null;
        iOnGetXunfeiResult = null;
    }
}
