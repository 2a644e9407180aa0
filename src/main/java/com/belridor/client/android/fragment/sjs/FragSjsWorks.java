/*
 * Shows one SjsWorks item, read from the Serializable "item" argument, in one of two panels and
 * reacts to taps on it. onCreateView reads the item, inflates the layout, binds the views, then
 * calls init. For type 0, init fills rel0 with title, funding progress, support figures, like
 * state and up to two fetched comments. For any other type it fills rel1 with title, introduction
 * and image. doClick routes taps by view id to other screens, to a like toggle that asks the
 * server for the opposite attention state, or to a local zan mark. A successful toggle updates
 * mItem and the icon, then posts mItem on the default EventBus.
 */
package com.belridor.client.android.fragment.sjs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsSelectedAct;
import com.belridor.client.android.activity.sjs.SjsTopicAct;
import com.belridor.client.android.activity.sjs.SjsUserMainAct;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.entry.sjs.Topics;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.Status;
import com.belridor.client.android.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.L;
import ls.widget.img.CircleImageView;
import ls.widget.img.SquareImageView;
import ls.widget.img.SquareImageView16_9;

public class FragSjsWorks extends LSFragment{

    private static final  String TAG = FragSjsWorks.class.getSimpleName();
    /**
     * Set only in onCreateView from the arguments. If no arguments were given it stays null and
     * init fills nothing.
     */
    SjsWorks mItem;
    @Bind(R.id.img_bc)
    SquareImageView16_9 imgBc;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.like)
    View like;
    @Bind(R.id.i_record)
    TextView iRecord;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.pro)
    TextView pro;
    @Bind(R.id.zhichi)
    TextView zhichi;
    @Bind(R.id.yichou)
    TextView yichou;

    @Bind(R.id.head1)
    CircleImageView head1;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.head2)
    CircleImageView head2;
    @Bind(R.id.text2)
    TextView text2;

    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.lay_pinglun1)
    LinearLayout layPinglun1;
    @Bind(R.id.lay_pinglun2)
    LinearLayout layPinglun2;
    @Bind(R.id.rel0)
    RelativeLayout rel0;

    @Bind(R.id.img_bc1)
    SquareImageView imgBc1;
    @Bind(R.id.i_record1)
    TextView iRecord1;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.content1)
    TextView content1;
    @Bind(R.id.rel1)
    RelativeLayout rel1;
    @Bind(R.id.top)
    RelativeLayout top;

    /**
     * Title, content and main image open the detail web view with FROM_ZCXQ, while rel1 opens a
     * web view with the same title but FROM_ZPJJ. count opens the topic screen for the item's id.
     */
    @OnClick({R.id.title,R.id.content,R.id.img_bc,R.id.count,R.id.like,R.id.i_record,R.id.rel1,R.id.i_record1})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.title:
            case R.id.content:
            case R.id.img_bc:
                SjsWebViewActivity.jumpToWebView(getmContext(),getmContext().getResources().getString(R.string.zcxq), mItem, null, SjsWebViewActivity.ToWhere.FROM_ZCXQ.getFrom());
                break;
            case R.id.like:
                doLike();
                break;
            case R.id.i_record:
                doZhiChi();
                break;
            case R.id.rel1:
                SjsWebViewActivity.jumpToWebView(getmContext(),getmContext().getResources().getString(R.string.zcxq), mItem, null, SjsWebViewActivity.ToWhere.FROM_ZPJJ.getFrom());
                break;
            case R.id.i_record1:
                doZan();
                break;
            case R.id.count:
                SjsTopicAct.jumpToTopic(getmContext(), mItem.getId(), null, null);
                break;
        }
    }
    /**
     * Lives only in this fragment instance. It is never sent to the server or written into mItem.
     */
    private boolean ifZan = false;
    /**
     * Only the first call changes the label, and later calls do nothing.
     */
    private void doZan() {
        if (!ifZan) {
            ifZan = true;
            iRecord1.setText(R.string.ydz);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before inflation and init so that init sees mItem.
        Bundle bundle = getArguments();
        if (bundle != null) {
           mItem = (SjsWorks) bundle.getSerializable("item");
        }
        View v = inflater.inflate(R.layout.frag_sjs_works, null);
        // Binding must come before init, because init writes to the bound fields.
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, so responses that arrive later find count or
        // like null and return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Type 0 shows rel0 and hides rel1, and any other type does the reverse. Only the type-0
     * branch shows progress, like state and comments.
     */
    private void init() {
        if (mItem != null) {
            if (0 == mItem.getType()) {
                rel0.setVisibility(View.VISIBLE);
                rel1.setVisibility(View.GONE);
                title.setText(mItem.getTitle());
                content.setText(mItem.getIntroduce());
                // The like icon starts from the item's current attention state, and doChange later
                // keeps it in step.
                if (Status.IsAttent.ATTENTED.getState() == mItem.getIsAttent()
                        ) {
                    setRecord();
                } else {
                    setUnRecord();
                }
                // Once supported money reaches the total, the status label is hidden. For example,
                // 500 of 500 hides it and 499 of 500 shows it.
                if (mItem.getSupportMoney() >= mItem.getTotalMoney()) {
                    status.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.VISIBLE);
                }
                // ProgressBar takes ints, so dividing by 1.0 makes a double that the cast
                // truncates. For example, a total of 1000.75 gives max 1000 and support 250.9
                // gives progress 250.
                pb.setMax((int) (mItem.getTotalMoney() / 1.0));
                pb.setProgress((int) (mItem.getSupportMoney() / 1.0));
                pro.setText(StringUtils.getProgress(getmContext(), mItem.getSupportMoney(), mItem.getTotalMoney()));
                zhichi.setText(StringUtils.getZhichi(getmContext(), mItem.getSupportNum()));
                yichou.setText(StringUtils.getYiChou(getmContext(), mItem.getSupportMoney()));
                ImageLoaderUtils.LoaderSpecial(mItem.getMainImg(), imgBc);
                // INVISIBLE keeps the rows' space in the layout while they wait for doGetComList
                // to fill them.
                layPinglun1.setVisibility(View.INVISIBLE);
                layPinglun2.setVisibility(View.INVISIBLE);
                doGetComList();
            } else {
                rel0.setVisibility(View.GONE);
                rel1.setVisibility(View.VISIBLE);
                title1.setText(mItem.getTitle());
                content1.setText(mItem.getIntroduce());
                ImageLoaderUtils.LoaderSpecial(mItem.getMainImg(), imgBc1);
            }
        }
    }

    /**
     * Requests this item's comments, passing the other arguments as they stand. The result only
     * fills the two preview rows and the count text.
     */
    private void doGetComList() {
        BelriDorApi.httpComGetList(mItem.getId(), null, 4, 1,  new MyTextHttpPesponseHandler2<JsonRet<List<Topics>>>(
                getmContext(),false, MyTextHttpPesponseHandler2.PType.NONE.getType()){
            @Override
            public void onStarted() {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(Object obj) {
                // A null count means the view was unbound before the response arrived, so no view
                // may be touched.
                if (count == null) return;
                final List<Topics> comments = (List<Topics>) obj;
                // With three comments, i = 0 fills row 1, and i = 1 fills row 2 and then breaks.
                // With one comment, only row 1 becomes visible. A null or empty list sets
                // topic_tip1 instead.
                if (comments != null && comments.size() > 0) {
                    int size = comments.size();
                    count.setText(getmContext().getResources().getString(R.string.topic_tip2));
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            final Topics topics1 = comments.get(i);
                            ImageLoaderUtils.LoaderHeader(topics1.getHeadPic(), head1);
                            text1.setText(topics1.getContents());
                            layPinglun1.setVisibility(View.VISIBLE);
                            // The listener captures this comment so that a tap on the avatar opens
                            // its author's page.
                            head1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SjsUserMainAct.jumpToSjsUserMain(getmContext(), topics1.getUsername(), topics1.getUid(), topics1.getHeadPic(), 0);
                                }
                            });
                        } else if(1 == i){
                            final Topics topics2= comments.get(i);
                            ImageLoaderUtils.LoaderHeader(topics2.getHeadPic(), head2);
                            text2.setText(topics2.getContents());
                            layPinglun2.setVisibility(View.VISIBLE);
                            head2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SjsUserMainAct.jumpToSjsUserMain(getmContext(), topics2.getUsername(), topics2.getUid(), topics2.getHeadPic(), 0);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    count.setText(R.string.topic_tip1);
                }
            }
            // On failure the comment rows stay invisible and count keeps its layout text.
            @Override
            public void onFail(int errorCode) {
            }
        });
    }
    private void setRecord() {
        // like is null after unbind, so a late response cannot touch the view.
        if (like == null) return;
        like.setBackgroundResource(R.drawable.sjs_clike_black_32);
    }
    private void setUnRecord() {
        if (like == null) return;
        like.setBackgroundResource(R.drawable.sjs_clike_unlike_black_32);
    }
    /**
     * The requested state comes from getType at call time. The callbacks call getType again
     * through doChange, which still gives the same value because mItem changes only inside
     * doChange.
     */
    private void doLike() {
        final MyTextHttpPesponseHandler2<JsonRet<List<Void>>> handler = new MyTextHttpPesponseHandler2<
                JsonRet<List<Void>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(Object obj) {
                L.i(TAG,"-----getType()="+getType());
                doChange();
            }
            @Override
            public void onFail(int errorCode) {
                // errorCode 0 is treated like success and applies the change. Any other code
                // leaves the item and the icon as they were.
                if (errorCode == 0) {
                    doChange();
                }
            }
        };
        // The second argument is the target state, always the opposite of the current isAttent.
        BelriDorApi.httpDesSetAttentGoods(mItem.getId(), getType(), handler);
    }

    /**
     * getType must be read before mItem is updated. Updating first would flip the result back. For
     * example, ATTENTED makes getType return UNATTENT, so the item is stored as UNATTENT and the
     * unlike icon is shown.
     */
    private void doChange() {
        if (Status.IsAttent.ATTENTED.getState() == getType()){
            mItem.setIsAttent(Status.IsAttent.ATTENTED.getState());
            setRecord();
        } else {
            mItem.setIsAttent(Status.IsAttent.UNATTENT.getState());
            setUnRecord();
        }
        // The item object itself is posted, so subscribers for SjsWorks receive the changed
        // instance.
        EventBus.getDefault().post(mItem);
    }

    /**
     * With no item this returns ATTENTED. Otherwise it returns the opposite of the item's current
     * state.
     */
    private int getType() {
        if (mItem == null){
            return Status.IsAttent.ATTENTED.getState();
        }
        return Status.IsAttent.ATTENTED.getState() == mItem.getIsAttent() ? Status.IsAttent.UNATTENT.getState() : Status.IsAttent.ATTENTED.getState();
    }
    /**
     * Opens the selected screen, handing over the whole item.
     */
    private void doZhiChi () {
        SjsSelectedAct.jumpToSelected(getmContext(), mItem);
    }
}
