package ls.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPageAdapter 的封装类
 * 
 */
public class LsFragmentPagerAdapter extends FragmentPagerAdapter {

    /** 线程安全锁 **/
    private final Object mLock = new Object();
    /** 数据列表 **/
    private List<Fragment> mList;
    /** Every fragment shown so far, in the order first seen: its index is the fragment's item id. **/
    private final List<Fragment> mIds = new ArrayList<Fragment>();

    public LsFragmentPagerAdapter(final FragmentManager fm, final List<Fragment> list) {
        super(fm);
        setList(list);
    }

    @Override
    public Fragment getItem(final int position) {
        // The position must be in 0..getCount()-1, or List.get throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The id follows the fragment, not its position, so a page inserted before others gets its own
     * fragment instead of the one cached for that position.
     */
    @Override
    public long getItemId(final int position) {
        final Fragment fragment = getItem(position);
        if (!mIds.contains(fragment)) {
            mIds.add(fragment);
        }
        return mIds.indexOf(fragment);
    }

    @Override
    public int getItemPosition(final Object object) {
        final int index = mList.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    /**
     * A null list becomes an empty list, giving a count of 0. A non-null list is kept by
     * reference, not copied.
     */
    public void setList(final List<Fragment> list) {
        synchronized (mLock) {
            if (list == null) {

                mList = new ArrayList<Fragment>();
            } else {
                mList = list;
            }
            // The first pages get ids 0, 1, ... in order, the ids a restored pager looks them up by.
            mIds.addAll(mList);

        }
        // Every change refreshes the pager. Notification runs outside the lock.
        notifyDataSetChanged();
    }

    public void add(final Fragment object) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            mList.add(object);

        }
        notifyDataSetChanged();

    }

    public void add(final int location, final Fragment object) {
        synchronized (mLock) {
            if (mList == null) {
                return;
            }
            mList.add(location, object);

        }
        notifyDataSetChanged();
    }

    public void addAll(final List<? extends Fragment> dataList) {

        synchronized (mLock) {
            if (mList == null) {
                return;
            }

            // A null dataList returns early, with no notification.
            if (dataList == null) {
                return;
            }
            mList.addAll(dataList);
        }
        notifyDataSetChanged();

    }

}
