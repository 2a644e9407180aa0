/*
 * Abstract RecyclerView adapter over a list of T, with an optional header row at adapter position
 * 0 that has no backing item. Subclasses supply createHolder and bindHolder, which
 * onCreateViewHolder and onBindViewHolder forward to unchanged. Mutators edit the list under mLock
 * and then, while mNotifyOnChange is true, tell the RecyclerView what changed. Single-item add and
 * update send precise insert or change events; the other mutators refresh the whole set. The list
 * passed in is stored by reference, so the caller's list and this adapter share one object.
 */
package ls.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <pre>
 * 封装 RecyclerView.Adapter
 * 
 * 使用： 
 * 1.初始化  LSRecyclerAdapter mAdapter； 
 *           RecyclerView.setAdapter(mAdapter);
 * 2.实现方法 ： 
 *                 bindHolder(ViewHolder holder, int position) 绑定holder  
 *                 createHolder(ViewGroup parent, int viewType)  创建一个holder
 * 
 * </pre>
 */

public abstract class LSRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Context **/
    private Context mContext;
    /** 线程安全锁 **/
    private final Object mLock = new Object();
    /** 数据列表 **/
    private List<T> mList;

    /** Notifies the attached observers that the underlying data has been changed and any View reflecting the data set should refresh itself. */
    private boolean mNotifyOnChange = true;

    /** <pre>
     * RecyclerView是否有头部
     * 
     * true  : 有头部view
     * false : 没有头部view
     * </pre> */
    private boolean hasHead = false;

    /**
     * A null dataList becomes an empty ArrayList in setList, and setList is the only writer of
     * mList, so mList is never null after construction.
     */
    public LSRecyclerAdapter(final Context context, final List<T> dataList) {
        mContext = context;
        setList(dataList);
    }

    /**
     * With hasHead true, adapter position 0 is the header and list index i is shown at adapter
     * position i + 1.
     */
    public LSRecyclerAdapter(final Context context, final List<T> dataList, final boolean hasHead) {
        mContext = context;
        this.hasHead = hasHead;
        setList(dataList);
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType is not overridden here, so viewType is 0 unless a subclass overrides it.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // position is an adapter position; with a header the matching list index is position - 1,
        // which getItem applies.
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        // Example: three items plus a header give a count of 4, covering adapter positions 0 to 3.
        if (hasHead) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }

    }

    /**
     * 创建Viewholder
     * 
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract RecyclerView.ViewHolder createHolder(final ViewGroup parent, final int viewType);

    /**
     * 绑定 ViewHolder
     * 
     * @param holder
     * @param position
     */
    protected abstract void bindHolder(final RecyclerView.ViewHolder holder, final int position);

    /**
     * 在控制 {@link #notifyDataSetChanged()}开启或关闭的更新
     * 
     * @param notifyOnChange
     *            设置为TRUE数据的改变会在 {@link #notifyDataSetChanged()} 导致改变.
     */
    public void setNotifyOnChange(final boolean notifyOnChange) {
        // When false, every mutator below skips its notify call, so the view is not told about
        // changes until notifyDataSetChanged is called directly.
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getmList() {
        return mList;
    }

    public void setList(final List<T> list) {
        synchronized (mLock) {
            if (list == null) {
                mList = new ArrayList<T>();
            } else {
                mList = list;
            }
        }

        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }

    }

    public T getItem(final int position) {
        T item = null;
        synchronized (mLock) {

            // Positions outside the valid range yield null instead of throwing; with a header,
            // position 2 reads mList.get(1).
            if (hasHead) {

                // 位置0是头部view，没有对应的数据
                if (mList != null && position > 0 && position < getItemCount()) {
                    item = mList.get(position - 1);
                }

            } else {

                if (mList != null && position > -1 && position < getItemCount()) {
                    item = mList.get(position);
                }
            }
        }
        return item;
    }

    public boolean add(final T object) {
        synchronized (mLock) {
            boolean result = false;
            if (mList != null) {
                result = mList.add(object);
                if (mNotifyOnChange) {
                    // The new item is last, which is adapter position getItemCount() - 1 with or
                    // without a header.
                    notifyItemInserted(getItemCount() - 1);
                }
            }
            return result;
        }

    }

    public void add(final int position, final T object) {
        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            // position here is a list index, not an adapter position.
            mList.add(position, object);
        }
        if (mNotifyOnChange) {
            // With a head, list index position is shown at adapter position position + 1.
            notifyItemInserted(hasHead ? position + 1 : position);

        }
    }

    /**
     * 添加集合
     * 
     * @param dataList
     */
    public void addAll(final int location, final List<? extends T> dataList) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            // Inserts at list index location and refreshes the whole set rather than a range.
            mList.addAll(location, dataList);
        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }

    }

    /**
     * 添加集合
     * 
     * @param dataList
     */
    public void addAll(final List<? extends T> dataList) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }

            // A null dataList is ignored and nothing is notified.
            if (dataList == null) {
                return;
            }
            mList.addAll(dataList);
        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }

    }

    public void update(final T object, final int position) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }

            // position is a list index; values outside 0..size-1 are ignored without any
            // notification.
            if (position < 0 || position >= mList.size()) {
                return;
            }

            // Replacing by remove then add at the same index keeps the element count and the other
            // items' order unchanged.
            mList.remove(position);
            mList.add(position, object);

        }
        if (mNotifyOnChange) {
            notifyItemChanged(hasHead ? position + 1 : position);
        }

    }

    /**
     * 在某个位置移除Item对象
     * 
     * @param position
     * @return
     */
    public T remove(final int position) {

        synchronized (mLock) {
            T object = null;
            if (mList != null) {
                // There is no range check here, so an invalid position makes List.remove(int)
                // throw.
                object = mList.remove(position);
                if (mNotifyOnChange) {
                    notifyDataSetChanged();
                }

            }
            return object;
        }

    }

    /**
     * 移除Item
     * 
     * @param object
     */
    public void remove(final T object) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            // Only the first element equal to object is removed; if none matches, the list is
            // unchanged but the full refresh still runs.
            mList.remove(object);
        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }

    }

    /**
     * 移除集合
     * 
     * @param dataList
     */
    public boolean removeAll(final List<?> dataList) {

        synchronized (mLock) {
            boolean result = false;
            if (mList != null) {
                // result is true only if the list changed, that is, if at least one element equal
                // to something in dataList was removed.
                result = mList.removeAll(dataList);

                if (mNotifyOnChange) {
                    notifyDataSetChanged();
                }

            }
            return result;
        }

    }

    /**
     * 清空列表
     */
    public void clear() {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            // After clearing, getItemCount is 1 with a header, just the header row, and 0 without.
            mList.clear();

        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }

    }

    /**
     * 排序数组
     * 
     * @param comparator
     */
    public void sort(final Comparator<? super T> comparator) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            // Sorting happens in place on the shared list, and Collections.sort is stable, so
            // equal elements keep their relative order.
            Collections.sort(mList, comparator);

        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }

}
