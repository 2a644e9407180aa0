/*
 * Lists the reward tiers of one funding project, optionally topped by a header row that summarises
 * the project's funding. Whether a header exists rests on the SjsWorks passed to the constructor.
 * The base LSRecyclerAdapter is told works != null, and getItemViewType reports the header type
 * for position 0 only in that case. createHolder inflates the layout for that type, and bindHolder
 * picks its branch by the holder's class, filling tier rows from the ZhiChi at the position and
 * the header from mWorks. The same mWorks also decides whether a tier's record button opens
 * payment or shows the project as over.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.LookImgsAct;
import com.belridor.client.android.activity.sjs.SjsPayAct;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.entry.sjs.ZhiChi;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import ls.adapter.LSRecyclerAdapter;
import ls.widget.img.SquareImageView;

public class SjsZhichiAdapter extends LSRecyclerAdapter<ZhiChi> {


    /**
     * Maps the two row kinds to the int view types RecyclerView passes around: HEADER is 0 and
     * ITEM is 1.
     */
    public enum MyItemType {
        HEADER(0), ITEM(1);

        private int type;

        private MyItemType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Set once in the constructor and may be null; a null value means there is no header row and
     * tier buttons always open payment.
     */
    private SjsWorks mWorks;

    public SjsZhichiAdapter(Context context, List<ZhiChi> datas, SjsWorks works) {
        super(context, datas, works != null);
        mWorks = works;
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        if (MyItemType.HEADER.getType() == viewType) {//header
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_sjs_selecte, parent, false);
            holder = new MyHeader(view);
        } else if (MyItemType.ITEM.getType() == viewType) {//item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_selecte, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With works present, position 0 gives 0 and position 1 gives 1; with works null, every
        // position gives 1.
        return (position == 0 && mWorks != null) ? MyItemType.HEADER.getType() : MyItemType.ITEM.getType();
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder hld, int position) {
        // Dispatch goes by holder class, which createHolder chose from getItemViewType.
        if (hld instanceof ViewHolder) {
            final ZhiChi item = getItem(position);
            if (item == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) hld;
            if (holder == null) {
                return;
            }
            holder.price.setText(item.getTotalMoney() + "元");
            holder.title.setText(item.getSupportTitle());
            holder.content.setText(item.getSupportIntroduce());
            if (item.getSupportImg() != null && item.getSupportImg().size() > 0) {
                holder.linImgs.setVisibility(View.VISIBLE);
                // All three thumbnails are hidden first so a recycled row shows none of the
                // previous tier's images. INVISIBLE rather than GONE keeps their slots in the
                // strip, so two images, for example, leave an empty slot where img2 sits.
                holder.img0.setVisibility(View.INVISIBLE);
                holder.img1.setVisibility(View.INVISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
                final List<String> strings = item.getSupportImg();
                int size = strings.size();
                for (int i = 0; i < size; i++) {
                    // The index is copied into a final local so each listener opens the viewer at
                    // its own image: tapping img1 opens at 1.
                    final int index = i;
                    if (i == 0) {
                        holder.img0.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.LoaderSpecial(strings.get(i), holder.img0);
                        holder.img0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cast needs the list returned by getSupportImg to be an
                                // ArrayList, and the viewer gets the whole list, not only the
                                // images shown.
                                LookImgsAct.jumpToLookImgs(getmContext(), (ArrayList<String>) strings, index);
                            }
                        });
                    } else if (1 == i) {
                        holder.img1.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.LoaderSpecial(strings.get(i), holder.img1);
                        holder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LookImgsAct.jumpToLookImgs(getmContext(), (ArrayList<String>) strings, index);
                            }
                        });
                    } else if (2 == i) {
                        holder.img2.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.LoaderSpecial(strings.get(i), holder.img2);
                        holder.img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LookImgsAct.jumpToLookImgs(getmContext(), (ArrayList<String>) strings, index);
                            }
                        });
                        // Stops the loop after the third image; any further images are not shown
                        // in the row.
                        break;
                    }
                }
            } else {
                // With a null or empty list the strip is removed and takes no space.
                holder.linImgs.setVisibility(View.GONE);
            }
            // StringUtils formats the postage, the expected delivery days and the surplus count
            // (from the total and support numbers) out of the tier's fields.
            holder.mailPrice.setText(StringUtils.getPsyf(getmContext(), item.getPostage()));
            holder.fhsj.setText(StringUtils.getYjhbfhsj(getmContext(), item.getSupportDays()));
            holder.surplus.setText(StringUtils.getSyrs(getmContext(), item.getTotalNum(), item.getSupportNum()));
            // While surplus days are above 0, or with no works to tell, the button opens payment
            // with the first image and no order number. The image is null when the list is null or
            // empty.
            if (mWorks == null || mWorks.getSurplusDay() > 0) {//众筹中
                holder.textRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> imgs = item.getSupportImg();
                        String strImg = null;
                        if (imgs != null && imgs.size() > 0) {
                            strImg = imgs.get(0);
                        }
                        // Passes the tier's total money as the amount, where SjsUserSupportAdapter
                        // passes the record's money.
                        SjsPayAct.jumpToPay(getmContext(), item.getId(), strImg, item.getSupportTitle(), item.getSupportIntroduce(), item.getTotalMoney(), null);
                    }
                });
            } else {//已结束的众筹
                // Once surplus days reach 0 or below, the button reads over on a grey background.
                holder.textRecord.setText(R.string.over);
                holder.textRecord.setBackgroundResource(R.color.line_default_grey);
            }
        } else if (hld instanceof MyHeader) {//header
            // A header with no works writes nothing, though getItemViewType yields no header type
            // in that case anyway.
            if (mWorks == null) {
                return;
            }
            MyHeader holder = (MyHeader) hld;
            holder.totalPrice.setText(StringUtils.getTotalPrice(getmContext(), mWorks.getTotalMoney()));
            // Uses the same double division and truncating cast as the record list: a goal of
            // 1234.9 gives a max of 1234.
            holder.pb.setMax((int) (mWorks.getTotalMoney() / 1.0));
            holder.pb.setProgress((int) (mWorks.getSupportMoney() / 1.0));
            holder.jd.setText(StringUtils.getProgress(getmContext(), mWorks.getSupportMoney(), mWorks.getTotalMoney()));
            holder.zc.setText(StringUtils.getZhichi(getmContext(), mWorks.getSupportNum()));
            holder.yc.setText(StringUtils.getYiChou(getmContext(), mWorks.getSupportMoney()));
            // Remaining days are the label, the raw surplus day count and 天, so a count of 5 gives
            // the label followed by 5天.
            holder.syts.setText(getmContext().getResources().getString(R.string.syts) + mWorks.getSurplusDay() + "天");
            holder.tip.setText(StringUtils.getSelecteTip(getmContext(), mWorks.getSurplusDay(), mWorks.getTotalMoney()));
        }
    }

    /**
     * The fields are package-private so the generated SjsZhichiAdapter$ViewHolder$$ViewBinder can
     * assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.text_record)
        TextView textRecord;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.lin_imgs)
        LinearLayout linImgs;
        @Bind(R.id.img0)
        SquareImageView img0;
        @Bind(R.id.img1)
        SquareImageView img1;
        @Bind(R.id.img2)
        SquareImageView img2;
        @Bind(R.id.mail_price)
        TextView mailPrice;
        @Bind(R.id.fhsj)
        TextView fhsj;
        @Bind(R.id.surplus)
        TextView surplus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the single header row; ButterKnife fills its seven views in the constructor.
     */
    static class MyHeader extends RecyclerView.ViewHolder {
        @Bind(R.id.total_price)
        TextView totalPrice;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.jd)
        TextView jd;
        @Bind(R.id.zc)
        TextView zc;
        @Bind(R.id.yc)
        TextView yc;
        @Bind(R.id.syts)
        TextView syts;
        @Bind(R.id.tip)
        TextView tip;

        MyHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
