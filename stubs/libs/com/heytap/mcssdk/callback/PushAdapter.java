// Stand-in for the older Heytap push SDK callback base with empty handlers.
package com.heytap.mcssdk.callback;

public class PushAdapter implements PushCallback {
    public PushAdapter() {
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
    }

    @Override
    public void onUnRegister(int responseCode) {
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }
}
