package com.belridor.client.android.port;

/**
 * 列表条目数变为 0 时的回调。适配器在每次 getItemCount() 返回 0 时都会调用，所以实现必须可以重复调用。
 */
public interface ItemCountChangeListener {
    void changeToZero();
}
