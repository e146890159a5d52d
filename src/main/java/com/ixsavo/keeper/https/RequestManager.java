/*
 * Sends the app's HTTP requests through the RemoteRepository singleton and reports each result to
 * a listener passed in by the caller. Each public method builds a parameter map and runs the
 * repository call on the RxJava io scheduler. Results are observed on the Android main thread, so
 * every listener callback runs there. Brand, model, data and other-device replies arrive as a
 * ResponseBody; the text goes through Tool.decode, loses a leading byte-order mark and is parsed
 * with org.json into entity objects. Listeners get code 1 for transport or read failures and code
 * 0 for server rejections or parse failures. requestMAC stores the server's mac in Constants.mac,
 * which requestPinpai, requestXinghao, requestData and requestOtherDevice send, and the brand and
 * model replies both overwrite the shared static jsonArray.
 */
package com.ixsavo.keeper.https;

import android.content.Context;

import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Logger;
import com.ixsavo.keeper.ad.util.Tool;
import com.ixsavo.keeper.entity.Md5;
import com.ixsavo.keeper.entity.OFF;
import com.ixsavo.keeper.entity.OtherDevice;
import com.ixsavo.keeper.entity.RemoteData;
import com.ixsavo.keeper.entity.RemotePinpai;
import com.ixsavo.keeper.entity.RemoteXinghao;
import com.ixsavo.keeper.listener.OnOFFListener;
import com.ixsavo.keeper.listener.OnOtherDeviceListener;
import com.ixsavo.keeper.listener.OnRemoteDataListener;
import com.ixsavo.keeper.listener.OnRemotePinpaiListener;
import com.ixsavo.keeper.listener.OnRemoteXinghaoListener;
import com.ixsavo.keeper.ui.util.Token;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-instance state, since every field is static; apart from the static fields each
 * method reads or writes, the request methods are independent of each other.
 */
public class RequestManager {

    private static final String TAG =RequestManager.class.getName();

    private static RequestManager  instance;        //本类单例
    /**
     * Holds the parsed array from the latest brand or model reply; each of those onNext handlers
     * replaces it before looping over it.
     */
    private static JSONArray jsonArray;

    /**
     * Creates the instance lazily with double-checked locking. The outer null test skips the lock
     * once the instance exists, and the inner test stops two threads that both saw null from each
     * building one.
     */
    public static RequestManager getInstance(){
        if (instance == null){
            synchronized ("") {
                if (instance == null){
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a signed request to the OFF endpoint and passes OFF.getData() to onOffSuccess only
     * when the reply's code is 1. Any other code, or a null reply, calls onOffFail with code 0,
     * and a stream error calls it with code 1.
     */
    public void requestOFF(final OnOFFListener listener){
        // A new random UUID is made on each call and used three times: twice in the token input
        // and once as the uuid parameter.
        String  uuid = UUID.randomUUID().toString();
        String appid=Constants.APPID;
        // The token is the Md5.md5Decode32 hash of the fields joined by underscores. With OS_TYPE
        // 0 the input is "0_<uuid>_<uuid>_<appid>_<current date>", so the token also depends on
        // the date at the moment of the call.
        String token=Md5.md5Decode32(Urls.OS_TYPE+"_"+uuid+"_"+uuid+"_"+appid+"_"+Tool.getCurrentDate());
        HashMap<String,Object>  map = new HashMap<String, Object>();
        map.put("rtype",Urls.OS_TYPE);
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("appid",appid);
        // The repository call runs on the io scheduler, and every callback below is delivered on
        // the main thread.
        RemoteRepository.getInstance().requestOFF(map,Urls.API_BASE_OFF_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<OFF>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onNext(OFF off) {
                if(off != null) {
                    Logger.outPut("debug","off!=null");
                    // Only code 1 counts as success; for every other code the server's message is
                    // passed on to onOffFail.
                    if (off.getCode() == 1) {
                        Logger.outPut("debug","off==1");
                        listener.onOffSuccess(off.getData());
                    }else{
                        Logger.outPut("debug","off!=1 "+off.getCode()+"message:"+off.getMessage());
                        listener.onOffFail(0, off.getMessage());
                    }
                }else{
                    listener.onOffFail(0,"数据请为空");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Any error on the stream, network failures included, reports code 1, which sets
                // it apart from server rejections reported as 0.
                listener.onOffFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {

            }

            // subscribe delivers results only through the Observer callbacks above; these Subject
            // members just return fixed values.
            @Override
            protected void subscribeActual(Observer<? super OFF> observer) {

            }

            @Override
            public boolean hasObservers() {
                return false;
            }

            @Override
            public boolean hasThrowable() {
                return false;
            }

            @Override
            public boolean hasComplete() {
                return false;
            }

            @Override
            public Throwable getThrowable() {
                return null;
            }
        });
    }

    /**
     * Fetches the brand list for device id, sending Constants.mac along with it, and gives the
     * listener a list of RemotePinpai built from the reply's JSON array.
     */
    public void requestPinpai(int id, final OnRemotePinpaiListener listener){
        HashMap<String,Object>  map = new HashMap<String, Object>();
        map.put("mac",Constants.mac);
        map.put("device_id",id);
        RemoteRepository.getInstance().requestPinpai(map,Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    // Rebuilt at the start of each onNext, so a later emission starts a new list
                    // instead of adding to the earlier one.
                    List<RemotePinpai> remotePinpai;
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger.outPut("kd","onSubscribe");

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            remotePinpai = new ArrayList<>();
                            // ResponseBody.string reads the whole body as text; a read failure
                            // throws IOException and ends in onPinpaiFail with code 1.
                            String result = responseBody.string();
                            // Tool.decode runs before the byte-order-mark check, so the mark is
                            // looked for in the decoded text.
                            result = Tool.decode(result);
                            // A leading U+FEFF byte-order mark is dropped so the parser starts at
                            // the opening bracket of the array.
                            if (result != null && result.startsWith("\uFEFF")) {
                                result = result.substring(1);
                            }
                            // This handler and requestXinghao's both run on the main thread, so
                            // their writes to the shared field never interleave with each other's
                            // loops.
                            jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                RemotePinpai rpp = new RemotePinpai();
                                // Only the bn name goes through Tool.decode; id is stored as read,
                                // and getString also returns the text of a numeric id. A missing
                                // key throws JSONException, which drops every item and calls
                                // onPinpaiFail with code 0.
                                rpp.setBn(Tool.decode(jb.getString("bn")));
                                rpp.setId(jb.getString("id"));
                                remotePinpai.add(rpp);
                            }
                            // The listener fires once, after the last element is added; an
                            // empty array gives an empty list.
                            listener.onPinpaiSuccess(remotePinpai);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onPinpaiFail(1,"数据请求失败，请检查当前网络");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onPinpaiFail(0,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onPinpaiFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");

                    }
                });
    }


    /**
     * Fetches the model list for a device id and brand id, again sending Constants.mac, and parses
     * the reply into RemoteXinghao items the same way requestPinpai does.
     */
    public void requestXinghao(int device_id,String brand_id, final OnRemoteXinghaoListener listener){
        HashMap<String,Object>  map = new HashMap<String, Object>();
        map.put("device_id",device_id);
        map.put("brand_id",brand_id);
        map.put("mac",Constants.mac);
        RemoteRepository.getInstance().requestXinghao(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>(){
            List<RemoteXinghao> remoteXinghao;
            // subscribe uses only the Observer callbacks of this anonymous Subject; its Subject
            // query methods just log and return false or null.
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd","hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd","hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd","hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd","getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd","onSubscribe");

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.outPut("kd","onSubscribe");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    remoteXinghao = new ArrayList<>();
                    String result = responseBody.string();
                    result = Tool.decode(result);
                    if (result != null && result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Logger.outPut("kd", "i=" + i);
                        JSONObject jb = jsonArray.getJSONObject(i);
                        RemoteXinghao rpp = new RemoteXinghao();
                        rpp.setBn(Tool.decode(jb.getString("bn")));
                        rpp.setId(jb.getString("id"));
                        remoteXinghao.add(rpp);
                    }
                    // The listener is called only after the final element; an empty array
                    // gives an empty list.
                    listener.onXinghaoSuccess(remoteXinghao);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onXinghaoFail(1,"数据请求失败，请检查当前网络");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onXinghaoFail(0,"数据解析失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd","onError+"+e.getMessage());
                listener.onXinghaoFail(1,"数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });
    }


    /**
     * Asks for the air-conditioner code of the state key par for the model kfid.
     */
    public void requestData(String par, String kfid, final OnRemoteDataListener listener){
        // All remote requests except requestOFF go to Urls.API_REMOTE_URL; they differ only in the
        // repository method called and the keys in the map.
        HashMap<String,Object>  map = new HashMap<String, Object>();
        map.put("mac",Constants.mac);
        map.put("par",par);
        map.put("kfid",kfid);
        Logger.outPut("kd","requestDATA----");
        RemoteRepository.getInstance().requestData(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>(){

            // Assigned only after the reply has parsed as a JSON object.
            RemoteData remoteData;

            @Override
            public boolean hasObservers() {
                Logger.outPut("kd","hasObservers");

                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd","hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd","hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd","getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.outPut("kd","onSubscribe");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    result = Tool.decode(result);
                    if (result != null && result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                    // The reply must be a single object holding all six string fields, or
                    // onDataFail is called.
                    JSONObject jb = new JSONObject(result);
                    remoteData = new RemoteData();
                    remoteData.setCmode(jb.getString("cmode"));
                    remoteData.setConoff(jb.getString("conoff"));
                    remoteData.setCtemp(jb.getString("ctemp"));
                    remoteData.setCwind(jb.getString("cwind"));
                    remoteData.setCwinddir(jb.getString("cwinddir"));
                    remoteData.setIrdata(jb.getString("irdata"));
                    // onDataSuccess runs only if every field was read; a missing key fails.
                    listener.onDataSuccess(remoteData);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDataFail(1,"数据请求失败，请检查当前网络");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onDataFail(0,"数据解析失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd",e.getMessage());
                listener.onDataFail(1,"数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });
    }

    /**
     * 请求 其他遥控
     */
    public void requestOtherDevice(String keyid, String kfid, final OnOtherDeviceListener listener){
        // Sends mac, keyid and kfid, and delivers only the reply's irdata field wrapped in an
        // OtherDevice.
        HashMap<String, String>  map = new HashMap<>();
        map.put("mac",Constants.mac);
        map.put("keyid",keyid);
        map.put("kfid",kfid);
        Logger.outPut("kd","keyid="+keyid+"---kfid="+kfid);
        Logger.outPut("kd","requestOther----");
        RemoteRepository.getInstance().requestOtherDevice(map,Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>(){
            OtherDevice otherDevice;
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd","hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd","hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd","hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd","getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    result = Tool.decode(result);
                    Logger.outPut("kd","result = "+result);
                    if (result != null && result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                    JSONObject jb = new JSONObject(result);
                    otherDevice = new OtherDevice();
                    // Only irdata is read and other keys are ignored; if irdata is missing,
                    // JSONException leads to onOtherFail with code 0.
                    otherDevice.setIrdata(jb.getString("irdata"));
                    listener.onOtherSuccess(otherDevice);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onOtherFail(1,"数据请求失败，请检查当前网络");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onOtherFail(0,"数据解析失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd",e.getMessage());
                listener.onOtherFail(1,"数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });
    }


    /**
     * 请求 mac
     */
    public void requestMAC(Context context){
        // Has no listener. Its only effect is to set Constants.mac from the reply, so the other
        // remote requests send the new value only once this response has been handled on the main
        // thread.
        HashMap<String, String>  map = new HashMap<>();
        // Colons are removed from the value returned by Tool.getMac, e.g. "aa:bb:cc" becomes
        // "aabbcc".
        map.put("mac",Tool.getMac(context).replaceAll(":",""));
        // The tokens value is sent to the server, but the log line below prints a mask in its
        // place.
        map.put("tokens", Token.getTokens());
        map.put("username","Example Co.");
        Logger.outPut("kd","mac="+Tool.getMac(context).replaceAll(":",""));
        Logger.outPut("kd","tokens=***");
        RemoteRepository.getInstance().requestMAC(map,Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>(){
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd","hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd","hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd","hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd","getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.outPut("kd","onSubscribe");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    result = Tool.decode(result);
                    Logger.outPut("kd","result = "+result);
                    if (result != null && result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                    JSONObject jb = new JSONObject(result);
                    // Overwrites the shared Constants.mac with the server's value, so remote
                    // requests built after this point send it.
                    Constants.mac = jb.getString("mac");
                } catch (IOException e) {
                    // Read and parse failures are only printed; Constants.mac keeps its previous
                    // value and no caller is told.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged, and Constants.mac stays unchanged.
                Logger.outPut("kd",e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });
    }
}
