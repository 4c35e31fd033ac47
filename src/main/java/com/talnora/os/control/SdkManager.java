/*
 * Holds SDK-wide state in static fields: the login listener, the most recently constructed Request
 * and the most recently constructed Response. Request and Response register themselves in those
 * fields from their constructors. sdkNotifyChange then copies the request's type and values into
 * the response, which notifies its observers. Both objects must exist before a notification has
 * any effect.
 */
package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

public abstract class SdkManager {


    /**
     * Set by the Request constructor, so each new Request replaces the one that sdkNotifyChange
     * reads.
     */
    private static Request mRequest;
    /**
     * Set by the Response constructor; observers must be attached to this instance to receive
     * notifications.
     */
    private static Response mResponse;



    /******* 设置登录监听接口 ********/

    private static OnEfunLoginListener mEfunLoginListener;
    public static OnEfunLoginListener getEfunLoginListener() {
        return mEfunLoginListener;
    }

    public static void setEfunLoginListener(OnEfunLoginListener efunLoginListener) {
        mEfunLoginListener = efunLoginListener;
    }


    /** 通知SDK发生改变 方法 **/
    public void sdkNotifyChange(String code){
        // Does nothing until both a Request and a Response have been constructed.
        if(mResponse!=null&&mRequest!=null){
            mResponse.setCode(code);
            // The response status receives the request type constant and its inputs receive the
            // request's content values. setStatus then notifies the observers.
            mResponse.setStatus(mRequest.requestType,mRequest.getContentValues());
        }
    }


    /** SDK外面访问实例方法*/
    public abstract void sdkRequest(Context context, Request requestEntity);

    /**SDK显示道具相关事项对话框*/
    public abstract String sdkClauseContent(Context context);

    /** SDK请求时为用户名加上配置的前缀*/
    public String getUserName(Context context,String userName){
        String prefixName = AppUiConfiguration.getPrefixName(context);
        // With a configured prefix "abc" and userName "bob", the result is "abcbob". With a null
        // or empty prefix, the name is returned unchanged.
        if (prefixName!=null&&!TextUtils.isEmpty(prefixName)) {
            return prefixName+userName;
        }
        return  userName;
    }

    /** 请求Bean */
    public static class Request{
        private String[] contentValues;
        private int requestType;

        public static final int REQUEST_LOGIN_EFUN = 0x1;
        public static final int REQUEST_LOGIN_MAC = 0x2;
        public static final int REQUEST_LOGIN_FACEBOOK = 0x3;
        public static final int REQUEST_LOGIN_VK = 0x4;
        public static final int REQUEST_LOGIN_GOOGLE = 0x5;
        public static final int REQUEST_LOGIN_TWITTER = 0x6;
        public static final int REQUEST_REGISTER = 0x7;
        public static final int REQUEST_RESET_PASSWORD = 0x8;
        public static final int REQUEST_RETRIEVE_PASSWORD = 0x9;


        public static final int REQUEST_BIND_MAC = 0xa;
        public static final int REQUEST_BIND_FACEBOOK = 0xb;
        public static final int REQUEST_BACK = 0xc;
        public static final int REQUEST_BIND_VK = 0xd;
        private String language;

        public Request(){
            // Self-registration makes this the Request that later sdkNotifyChange calls use.
            mRequest = this;
        }

        public Request setContentValues(String[] contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        public String[]getContentValues(){
            return this.contentValues;
        }

        public Request setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }


        public int getRequestType() {
            return requestType;
        }

        public String   getLanguage() {
            return language;
        }

    }
    /** 流转中心回调Bean */
    public static class Response extends Observable {
        /** 流转代码 */
        private String code;
        /** 信息类型 */
        private int status = -1;

        /**
         * Content values copied from the current Request on each notification.
         */
        private String[] inputs;

        public Response(){
            // Self-registration makes this the Response that sdkNotifyChange updates.
            mResponse = this;
        }

        /**
         * Returns this same object rather than creating a new one.
         */
        public Response newstance(){
            return this;
        }

        /** 返回状态 */
        public int getStatus() {
            return status;
        }

        /** 返回流转代码 */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String[] getInputs() {
            return inputs;
        }

        public void setStatus(int status,String[] inputs) {
            this.status = status;
            this.inputs = inputs;
            // java.util.Observable only notifies observers after setChanged, so dropping this line
            // would silence every observer.
            setChanged();
            notifyObservers();
        }
    }
}
