package com.belridor.client.android.port;

/**
 * 删除成功后的回调。AddressAdapter 在服务器确认删除一条地址后调用 doDelete()。
 */
public interface DeleteCallback {
    void doDelete();
}
