/*
 * Fills one row per support record from the item_sjs_record_works layout. createHolder inflates
 * the row and wraps it in a ViewHolder, whose constructor has ButterKnife fill its view fields.
 * bindHolder then takes the record at the position from the list handed to the LSRecyclerAdapter
 * base. It writes the image, sponsor, funding progress, supporter count, remaining days, order
 * number, tip state, return time or shipping details, title, content and price into those views.
 * The only listener set is on the tip view, and only for status 0.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsPayAct;
import com.belridor.client.android.entry.sjs.MyRecord;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.StringUtils;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;

public class SjsUserSupportAdapter extends LSRecyclerAdapter<MyRecord> {

    public SjsUserSupportAdapter(Context context, List<MyRecord> datas) {
        super(context, datas);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_record_works, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder hld, final int position) {
        // A null record returns before any view is touched, so a recycled row keeps whatever the
        // previous record left in it.
        final MyRecord item = getItem(position);
        if (item == null) {
            return;
        }
        // The cast relies on createHolder producing only ViewHolder instances.
        ViewHolder holder = (ViewHolder) hld;
        if (holder == null) {
            return;
        }
        ImageLoaderUtils.LoaderSpecial(item.getMainImg(), holder.img);
        holder.name.setText(getmContext().getResources().getString(R.string.sponsor) + item.getUsername());
        // The status label hides once support reaches the total: 500 of 500 hides it, while 300 of
        // 500 shows it.
        if (item.getSupportMoney() >= item.getTotalMoney()) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
        }
        // Dividing by 1.0 yields a double and the int cast truncates toward zero, so an amount
        // carrying a fraction such as 1234.9 becomes a max of 1234. ProgressBar clamps a progress
        // above the max.
        holder.pb.setMax((int) (item.getTotalMoney() / 1.0));
        holder.pb.setProgress((int) (item.getSupportMoney() / 1.0));
        holder.zc.setText(StringUtils.getZhichi(getmContext(), item.getSupportNum()));
        holder.syts.setText(getmContext().getResources().getString(R.string.syts) +
                StringUtils.getSyts(getmContext(), item.getCollectDays(), item.getCreateTime()));
        holder.ddhm.setText(getmContext().getResources().getString(R.string.ddhm) + item.getOrderNo());
        // Only status 0 gets a click listener, which opens payment for this record with its
        // existing order number; any other status clears the listener a recycled row may hold.
        // Statuses 1, 3 and 4 also change text and background. Any other status leaves the tip's
        // text and background as they were last bound.
        holder.tip.setOnClickListener(null);
        if (item.getStatus() == 0) {
            holder.tip.setText(R.string.record_type0);
            holder.tip.setBackgroundResource(R.color.text_grey_light_6);
            holder.tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SjsPayAct.jumpToPay(getmContext(), item.getId(), item.getMainImg(), item.getSupportTitle(), item.getSupportIntroduce(), item.getMoney(), item.getOrderNo());
                }
            });
        } else if (1 == item.getStatus()) {
            holder.tip.setText(R.string.record_type1);
            holder.tip.setBackgroundResource(R.color.text_grey_light_9);
        } else if (3 == item.getStatus()) {
            holder.tip.setText(R.string.record_type3);
            holder.tip.setBackgroundResource(R.color.text_grey_light_9);
        } else if (4 == item.getStatus()) {
            holder.tip.setText(R.string.record_type4);
            holder.tip.setBackgroundResource(R.color.text_grey_dark_3);
        }
        // Status 4 replaces the return time with the courier and tracking number, joined by a
        // space; every other status shows the support days followed by 天.
        if (4 == item.getStatus()) {
            holder.hbsj.setText(getmContext().getResources().getString(R.string.wlxx) + item.getExpress() + " " + item.getExpressNo());
        } else {
            holder.hbsj.setText(getmContext().getResources().getString(R.string.hbsj) + item.getSupportDays() + "天");
        }
        holder.title.setText(getmContext().getResources().getString(R.string.hbnr) + item.getSupportTitle());
        holder.content.setText(item.getSupportIntroduce());
        // The amount is concatenated with 元 as it is, with no number formatting.
        holder.price.setText(item.getMoney() + "元");
    }


    /**
     * The fields stay package-private so the generated ViewBinder in this package can assign and
     * clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.zc)
        TextView zc;
        @Bind(R.id.syts)
        TextView syts;
        @Bind(R.id.ddhm)
        TextView ddhm;
        @Bind(R.id.hbsj)
        TextView hbsj;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tip)
        TextView tip;

        ViewHolder(View view) {
            super(view);
            // Fills every @Bind field from the row view, so a missing id fails here when the
            // holder is created, not at bind time.
            ButterKnife.bind(this, view);
        }

    }
}
