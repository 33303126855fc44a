/*
 * Wraps four POST calls on one shared service proxy and hands each result to a caller-supplied Get
 * callback. Each method builds or takes a DaEQBBody, passes the call's Observable through
 * DaEQBHttpAnsyc.ioToMainThread, then subscribes an Observer. That Observer forwards onNext to
 * success, prints the stack trace and forwards onError to error, and ignores onCompleted.
 * registerPhoneCode fills the IP from getLocalIpAddress and apply reads the phone from
 * SettingUtil, so both depend on state outside their parameters.
 */
package com.lorrovio.app.apiurl29;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.bean.BaseBean;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import rx.Observer;

public class DaEQBHttpPost {
    /**
     * Built once when the class is first loaded, reading MyApplication.getInstance() at that
     * moment; all four request methods share this proxy.
     */
    public static final DaEQBHttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(DaEQBHttpUrl.class, MyApplication.getInstance());


    public static void phoneCode(String mobile, final Get<BaseBean> baseBeanGet) {
        DaEQBBody body = new DaEQBBody();
        body.setPhone(mobile);
        // The channel code is a fixed literal, so every caller sends the same value whatever
        // mobile holds.
        body.setChannelCode("HDS3DY");
        API_SERVICE.phoneCode(body)
                .compose(DaEQBHttpAnsyc.<BaseBean>ioToMainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    public static void registerPhoneCode(String phone, String code, final Get<BaseBean> baseBeanGet) {
        DaEQBBody body = new DaEQBBody();
        body.setPhone(phone);
        body.setCode(code);
        String ip = getLocalIpAddress();
        body.setIp(ip == null ? "0.0.0.0" : ip);
        API_SERVICE.registerPhoneCode(body)
                .compose(DaEQBHttpAnsyc.<BaseBean>ioToMainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    public static void info(DaEQBBody body, final Get<BaseBean<DaEQBProductBean>> baseBeanGet) {
         // The body is sent exactly as the caller built it; unlike the other three methods, no
         // fields are filled in here.
         API_SERVICE.info(body)
                .compose(DaEQBHttpAnsyc.<BaseBean<DaEQBProductBean>>ioToMainThread())
                .subscribe(new Observer<BaseBean<DaEQBProductBean>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean<DaEQBProductBean> o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    public static void apply(String productId, final Get<BaseBean> baseBeanGet) {
        DaEQBBody body = new DaEQBBody();
        // No phone parameter is taken, so the number comes from settings under the key "KEY_PHON",
        // spelled as is; it must match the key used when the number was saved.
        body.setPhone(SettingUtil.getString("KEY_PHON"));
        body.setProductId(productId);
        API_SERVICE.apply(body)
                .compose(DaEQBHttpAnsyc.<BaseBean>ioToMainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    public static String getLocalIpAddress() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws NullPointerException,
            // which the catch below turns into a null result.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
