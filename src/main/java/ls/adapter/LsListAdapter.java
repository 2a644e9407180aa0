package ls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 封装 BaseAdapter，用于 ListView 和 GridView
 * 
 * 使用：
 * 1.初始化  LsListAdapter mAdapter；
 *           ListView.setAdapter(mAdapter);
 * 2.实现方法 ：
 *                 getConvertView(int position, View convertView, ViewGroup parent) 创建并填充一行
 *                 onLastItemVisible()  最后一行显示时调用
 * 
 * </pre>
 */
public abstract class LsListAdapter<T> extends BaseAdapter {

    /** 线程安全锁 **/
    private final Object mLock = new Object();
    /** LayoutInflater **/
    private final LayoutInflater mInflater;
    /** 数据列表 **/
    private List<T> mList;

    /**
     * A null dataList becomes a new empty ArrayList.
     */
    public LsListAdapter(final Context context, final List<T> dataList) {
        mInflater = LayoutInflater.from(context);
        mList = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * 创建并填充一行
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    protected abstract View getConvertView(final int position, final View convertView, final ViewGroup parent);

    /**
     * 最后一行显示时调用，可用于加载更多
     */
    protected abstract void onLastItemVisible();

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (position == getCount() - 1) {
            onLastItemVisible();
        }
        View view = getConvertView(position, convertView, parent);
        // The subclasses return null for a null item, and a list may not be given a null row.
        return view == null ? new View(parent.getContext()) : view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    @Override
    public T getItem(final int position) {
        synchronized (mLock) {
            if (position > -1 && position < mList.size()) {
                return mList.get(position);
            }
            return null;
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(final List<T> list) {
        synchronized (mLock) {
            mList = list == null ? new ArrayList<T>() : list;
        }
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void clear() {
        synchronized (mLock) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 添加集合，null 被忽略
     * 
     * @param dataList
     */
    public void addAll(final List<? extends T> dataList) {
        synchronized (mLock) {
            if (dataList == null) {
                return;
            }
            mList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除Item (第一个相等的元素)
     * 
     * @param object
     */
    public void remove(final T object) {
        synchronized (mLock) {
            mList.remove(object);
        }
        notifyDataSetChanged();
    }

}
