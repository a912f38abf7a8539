/*
 * Shows the questions in Consts.wrongsubjectlist one per page in a ViewPager, marking each
 * question's correct option and, once it has an answer status, the wrong choice stored for it.
 * Only three page layouts are inflated: page i is drawn by the layout at i % 3, and setData
 * refills that layout and its two neighbours whenever a page is selected. A grid panel backed by
 * Select_Adapter jumps to a chosen page through a Handler message. A button toggles the current
 * question's collection flag both in memory and in the database, and OnQiniuResult reapplies text
 * size and night or day colours from Consts. currIndex ties these parts together, since it is both
 * the pager position and the index into subjectlist.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xiaobaixuejz.R;
import com.yaoyaocar.adapter.Select_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;
import drivinglicense.utils.Collect_Toast;
import drivinglicense.utils.SuperViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_wrong_work)//这里注解实现布局导入
public class WrongWorkActivity extends BaseActivity implements SetActivity.QiniuResult {
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.btn_set)
    private ImageView btn_set;
    @ViewInject(R.id.btn_collection)
    private LinearLayout btn_collection;
    @ViewInject(R.id.img_collection)
    private ImageView img_collection;
    @ViewInject(R.id.t_collection)
    private TextView t_collection;
    /**
     * Target page taken from the last jump message. It is kept only for the handler's own use; the
     * displayed page is tracked in currIndex.
     */
    private int position = 0;
    /**
     * Built while the activity object is constructed, so the handler runs its messages on that
     * thread's looper. It is handed to Select_Adapter in init, and messages with what 3 carry the
     * page to jump to in arg1. Any other message code is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // When the pager sits on page 0, it is first moved to page 1. The following move
                // to the target then always changes the page. A ViewPager only reports
                // onPageSelected when the item really changes, so a jump to page 0 from page 0
                // still runs setData and refreshes the counter. Both moves pass false, so neither
                // one scrolls smoothly. The panel is hidden last, whichever page was chosen.
                case 3:
                    position = message.arg1;
                    if (currIndex == 0) {
                        mPager.setCurrentItem(1, false);
                    }
                    mPager.setCurrentItem(position, false);
                    hideSelectPanel();
                    break;

                default:
                    break;
            }
        }
    };


    @ViewInject(R.id.lay_select)
    private LinearLayout lay_select;
    @ViewInject(R.id.list_select)
    private GridView list_select;

    @ViewInject(R.id.btn_lay_select)
    private LinearLayout btn_lay_select;
    @ViewInject(R.id.t_allum)
    private TextView t_allum;
    @ViewInject(R.id.t_nonum)
    private TextView t_nonum;


    /**
     * The three recycled page layouts. view1 draws every page whose index % 3 is 0, view2 draws
     * remainder 1 and view3 draws remainder 2. They stay null until InitViewPager runs.
     */
    private View view1 = null, view2 = null, view3 = null;


    /**
     * Pager whose count is AllCount, even though only three child views exist. See MyPagerAdapter
     * for how those views are reused.
     */
    @ViewInject(R.id.viewpager)
    private SuperViewPager mPager;//页卡内容
    /**
     * Holds view1, view2 and view3 in that order. The adapter indexes this list with position % 3,
     * so the order has to match the remainders used by setData.
     */
    private List<View> listViews; // Tab页面列表

    /**
     * AllCount is the size of the wrong-question list, read once in init and used both as the
     * pager count and as the bound in setData. currIndex is the selected page and also the index
     * into subjectlist for the collection button and the image taps.
     */
    private int AllCount = 0, currIndex;//当前页卡编号
    private Select_Adapter selectadapter;//列表适配器
    /**
     * One Intent object is reused for every launch. Each use sets its class and overwrites the
     * same extra keys before startActivity.
     */
    private Intent intent;
    /**
     * When mode_tf is true, every page shows its correct option and answer panel and never shows a
     * wrong mark. collect_tf blocks the collection button while a database update is in progress.
     * It turns back to true only after UpdateCollection succeeds.
     */
    private boolean mode_tf = false, collect_tf = true;

    @ViewInject(R.id.lay_nonum)
    private LinearLayout lay_nonum;
    @ViewInject(R.id.lay_yesnum)
    private LinearLayout lay_yesnum;
    @ViewInject(R.id.img_nonum)
    private ImageView img_nonum;
    @ViewInject(R.id.img_yesnum)
    private ImageView img_yesnum;
    @ViewInject(R.id.img_more)
    private ImageView img_more;
    @ViewInject(R.id.img_line_title)
    private ImageView img_line_title;
    @ViewInject(R.id.t_yesnum)
    private TextView t_yesnum;
    @ViewInject(R.id.lay_all_work)
    private RelativeLayout lay_all_work;
    @ViewInject(R.id.lay_title)
    private RelativeLayout lay_title;

    /**
     * Divider images from the three page layouts. They are looked up in init so that OnQiniuResult
     * can recolour them for night or day mode.
     */
    private ImageView img_view1_line1, img_view1_line2, img_view1_line3, img_view1_line4,
            img_view2_line1, img_view2_line2, img_view2_line3, img_view2_line4,
            img_view3_line1, img_view3_line2, img_view3_line3, img_view3_line4;
    private ImageView img_problem_type_1, img_problem_type_2, img_problem_type_3,
            img_problem_1, img_problem_2, img_problem_3,//问题图片
            img_answer_a_1, img_answer_a_2, img_answer_a_3,//答案A图标
            img_answer_b_1, img_answer_b_2, img_answer_b_3,//答案B图标
            img_answer_c_1, img_answer_c_2, img_answer_c_3,//答案C图标
            img_answer_d_1, img_answer_d_2, img_answer_d_3;//答案D图标

    private TextView t_problem_content_1, t_problem_content_2, t_problem_content_3,//问题内容
            t_answer_content_1, t_answer_content_2, t_answer_content_3,//答案内容
            t_answer_explain_1, t_answer_explain_2, t_answer_explain_3,//答案解释
            t_answer_a_1, t_answer_a_2, t_answer_a_3,//答案A内容
            t_answer_b_1, t_answer_b_2, t_answer_b_3,//答案B内容
            t_answer_c_1, t_answer_c_2, t_answer_c_3,//答案C内容
            t_answer_d_1, t_answer_d_2, t_answer_d_3;//答案D内容
    private TextView t_allyescount01, t_allnocount01, t_allyescount02, t_allnocount02,
            t_allyescount03, t_allnocount03;

    /**
     * Containers for options C and D. setViewN hides them for questions where type_3 is 1, which
     * offer only two choices.
     */
    private RelativeLayout lay_answer_c_1, lay_answer_c_2, lay_answer_c_3;
    private LinearLayout lay_answer_d_1, lay_answer_d_2, lay_answer_d_3;
    /**
     * Answer panels, one per page, holding the answer text, the explanation and the attempt
     * counts. They are hidden while a question has no answer status and mode_tf is off.
     */
    private LinearLayout lay_answer_1, lay_answer_2, lay_answer_3;
    /**
     * The same list object as Consts.wrongsubjectlist, not a copy. Any change to an entry here,
     * such as the collection flag, is also seen by other code that reads that static list.
     */
    private List<subjectinfo> subjectlist = null;

    //Oncreate方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before init, because init starts by reading the injected views, and
        // their fields are null until inject runs.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    /**
     * The order of steps matters here. The list must be assigned before the adapter and AllCount
     * use it. InitViewPager must inflate view1 to view3 before findViewById runs on them. The
     * views must be found before OnQiniuResult styles them. Consts.wrongsubjectlist needs at least
     * one entry, because setData(0) and setCollection both read element 0.
     */
    private void init() {
        // Registers this activity as the result listener held by SetActivity. OnQiniuResult can
        // then reapply the display settings after they change there.
        SetActivity.setBackResult(this);
        SelectSubject();
        selectadapter = new Select_Adapter(this, subjectlist, handler, 0);
        list_select.setAdapter(selectadapter);
        // The counter starts at "1/N", and t_nonum shows the total N. For example, 12 wrong
        // questions give "1/12" and "12".
        AllCount = Consts.wrongsubjectlist.size();
        t_allum.setText(String.format("%d/%d", 1, AllCount));
        t_nonum.setText(String.format("%d", AllCount));
        intent = new Intent();
        InitViewPager();
        img_view1_line1 = (ImageView) view1.findViewById(R.id.img_view1_line1);
        img_view1_line2 = (ImageView) view1.findViewById(R.id.img_view1_line2);
        img_view1_line3 = (ImageView) view1.findViewById(R.id.img_view1_line3);
        img_view1_line4 = (ImageView) view1.findViewById(R.id.img_view1_line4);
        img_view2_line1 = (ImageView) view2.findViewById(R.id.img_view2_line1);
        img_view2_line2 = (ImageView) view2.findViewById(R.id.img_view2_line2);
        img_view2_line3 = (ImageView) view2.findViewById(R.id.img_view2_line3);
        img_view2_line4 = (ImageView) view2.findViewById(R.id.img_view2_line4);
        img_view3_line1 = (ImageView) view3.findViewById(R.id.img_view3_line1);
        img_view3_line2 = (ImageView) view3.findViewById(R.id.img_view3_line2);
        img_view3_line3 = (ImageView) view3.findViewById(R.id.img_view3_line3);
        img_view3_line4 = (ImageView) view3.findViewById(R.id.img_view3_line4);

        img_problem_type_1 = (ImageView) view1.findViewById(R.id.img_problem_type1);
        t_problem_content_1 = (TextView) view1.findViewById(R.id.t_problem_content1);
        img_problem_1 = (ImageView) view1.findViewById(R.id.img_problem1);
        img_answer_a_1 = (ImageView) view1.findViewById(R.id.img_answer_a1);
        t_answer_a_1 = (TextView) view1.findViewById(R.id.t_answer_a1);
        img_answer_b_1 = (ImageView) view1.findViewById(R.id.img_answer_b1);
        t_answer_b_1 = (TextView) view1.findViewById(R.id.t_answer_b1);
        lay_answer_c_1 = (RelativeLayout) view1.findViewById(R.id.lay_answer_c1);
        img_answer_c_1 = (ImageView) view1.findViewById(R.id.img_answer_c1);
        t_answer_c_1 = (TextView) view1.findViewById(R.id.t_answer_c1);
        lay_answer_d_1 = (LinearLayout) view1.findViewById(R.id.lay_answer_d1);
        img_answer_d_1 = (ImageView) view1.findViewById(R.id.img_answer_d1);
        t_answer_d_1 = (TextView) view1.findViewById(R.id.t_answer_d1);
        lay_answer_1 = (LinearLayout) view1.findViewById(R.id.lay_answer1);
        t_answer_content_1 = (TextView) view1.findViewById(R.id.t_answer_content1);
        t_answer_explain_1 = (TextView) view1.findViewById(R.id.t_answer_explain1);
        t_allyescount01 = (TextView) view1.findViewById(R.id.t_allyescount01);
        t_allnocount01 = (TextView) view1.findViewById(R.id.t_allnocount01);

        img_problem_type_2 = (ImageView) view2.findViewById(R.id.img_problem_type2);
        t_problem_content_2 = (TextView) view2.findViewById(R.id.t_problem_content2);
        img_problem_2 = (ImageView) view2.findViewById(R.id.img_problem2);
        img_answer_a_2 = (ImageView) view2.findViewById(R.id.img_answer_a2);
        t_answer_a_2 = (TextView) view2.findViewById(R.id.t_answer_a2);
        img_answer_b_2 = (ImageView) view2.findViewById(R.id.img_answer_b2);
        t_answer_b_2 = (TextView) view2.findViewById(R.id.t_answer_b2);
        lay_answer_c_2 = (RelativeLayout) view2.findViewById(R.id.lay_answer_c2);
        img_answer_c_2 = (ImageView) view2.findViewById(R.id.img_answer_c2);
        t_answer_c_2 = (TextView) view2.findViewById(R.id.t_answer_c2);
        lay_answer_d_2 = (LinearLayout) view2.findViewById(R.id.lay_answer_d2);
        img_answer_d_2 = (ImageView) view2.findViewById(R.id.img_answer_d2);
        t_answer_d_2 = (TextView) view2.findViewById(R.id.t_answer_d2);
        lay_answer_2 = (LinearLayout) view2.findViewById(R.id.lay_answer2);
        t_answer_content_2 = (TextView) view2.findViewById(R.id.t_answer_content2);
        t_answer_explain_2 = (TextView) view2.findViewById(R.id.t_answer_explain2);
        t_allyescount02 = (TextView) view2.findViewById(R.id.t_allyescount02);
        t_allnocount02 = (TextView) view2.findViewById(R.id.t_allnocount02);

        img_problem_type_3 = (ImageView) view3.findViewById(R.id.img_problem_type3);
        t_problem_content_3 = (TextView) view3.findViewById(R.id.t_problem_content3);
        img_problem_3 = (ImageView) view3.findViewById(R.id.img_problem3);
        img_answer_a_3 = (ImageView) view3.findViewById(R.id.img_answer_a3);
        t_answer_a_3 = (TextView) view3.findViewById(R.id.t_answer_a3);
        img_answer_b_3 = (ImageView) view3.findViewById(R.id.img_answer_b3);
        t_answer_b_3 = (TextView) view3.findViewById(R.id.t_answer_b3);
        lay_answer_c_3 = (RelativeLayout) view3.findViewById(R.id.lay_answer_c3);
        img_answer_c_3 = (ImageView) view3.findViewById(R.id.img_answer_c3);
        t_answer_c_3 = (TextView) view3.findViewById(R.id.t_answer_c3);
        lay_answer_d_3 = (LinearLayout) view3.findViewById(R.id.lay_answer_d3);
        img_answer_d_3 = (ImageView) view3.findViewById(R.id.img_answer_d3);
        t_answer_d_3 = (TextView) view3.findViewById(R.id.t_answer_d3);
        lay_answer_3 = (LinearLayout) view3.findViewById(R.id.lay_answer3);
        t_answer_content_3 = (TextView) view3.findViewById(R.id.t_answer_content3);
        t_answer_explain_3 = (TextView) view3.findViewById(R.id.t_answer_explain3);
        t_allyescount03 = (TextView) view3.findViewById(R.id.t_allyescount03);
        t_allnocount03 = (TextView) view3.findViewById(R.id.t_allnocount03);
        img_problem_1.setOnClickListener(this);
        img_problem_2.setOnClickListener(this);
        img_problem_3.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        btn_collection.setOnClickListener(this);
        btn_lay_select.setOnClickListener(this);
        lay_select.setOnClickListener(this);
        // The page listener is attached only after moving to page 0, so this move does not reach
        // onPageSelected. That is why currIndex is set by hand here and page 0 is filled by the
        // explicit setData(0) below.
        mPager.setCurrentItem(0);
        currIndex = 0;
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Fills page 0 and page 1 when AllCount is above 1. Index -1 is skipped by the bound
        // check.
        setData(0);
        // The argument is not read by OnQiniuResult. This call applies the current text size and
        // colour scheme to the newly found views.
        OnQiniuResult(1);
        setCollection();
    }

    /**
     * Routes every click registered in init. The three question images open ImageActivity for the
     * question at currIndex, which works for every page because only the current page can be
     * tapped. The other cases handle the select panel, the collection toggle, going back and
     * opening settings.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ImageStatus carries the question's img value and ImageId its id. The same id is what
            // setImageName turns into a drawable name.
            case R.id.img_problem1:
                intent.setClass(WrongWorkActivity.this, ImageActivity.class);
                intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
                intent.putExtra("ImageId", subjectlist.get(currIndex).id);
                startActivity(intent);
                break;
            case R.id.img_problem2:
                intent.setClass(WrongWorkActivity.this, ImageActivity.class);
                intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
                intent.putExtra("ImageId", subjectlist.get(currIndex).id);
                startActivity(intent);
                break;
            case R.id.img_problem3:
                intent.setClass(WrongWorkActivity.this, ImageActivity.class);
                intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
                intent.putExtra("ImageId", subjectlist.get(currIndex).id);
                startActivity(intent);
                break;

            // The adapter receives the current index and the list before it is refreshed, so the
            // grid reflects the page being shown. The panel is then scaled in and made visible.
            case R.id.btn_lay_select:
                selectadapter.setcurrIndex(currIndex);
                selectadapter.setNewListInfo(subjectlist);
                selectadapter.notifyDataSetChanged();
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.my_scale_action1);
                lay_select.startAnimation(shake);
                lay_select.setVisibility(View.VISIBLE);
                break;

            // A tap on the panel itself, outside the grid items, closes it with the reverse
            // animation.
            case R.id.lay_select:
                hideSelectPanel();
                break;

            // collect_tf is cleared before the in-memory flag, the button look and the database
            // are changed. If the database update throws DbException, collect_tf stays false and
            // later taps on this button do nothing.
            case R.id.btn_collection:
                if (collect_tf) {
                    collect_tf = false;
                    // A collection value of 0 means the question is not yet collected. Any other
                    // value counts as collected, the same rule setCollection uses.
                    if (subjectlist.get(currIndex).collection == 0) {//收藏判断
                        Collect_Toast.showToast(this, "收藏成功");
                        subjectlist.get(currIndex).collection = 1;
                        img_collection.setBackgroundResource(R.drawable.icon_collection_down);
                        t_collection.setText("已收藏");
                        t_collection.setTextColor(getResources().getColor(R.color.main_color));

                        // Writes the new flag for the question's row and then adds 1 to the
                        // collection count of its category row. For example, a count of 5 becomes
                        // 6.
                        UpdateCollection(1);//更新数据库该项的收藏状态
                        UpdateSubjectTypeInfo(1, 0, 0);//更新有关的类别表
                    } else {
                        Collect_Toast.showToast(this, "已取消收藏");
                        subjectlist.get(currIndex).collection = 0;
                        img_collection.setBackgroundResource(R.drawable.icon_collection_up);
                        t_collection.setText("收藏");
                        t_collection.setTextColor(getResources().getColor(R.color.text_gray1));

                        // The reverse path: the row flag goes back to 0 and the category's
                        // collection count drops by 1.
                        UpdateCollection(0);//更新数据库该项的收藏状态
                        UpdateSubjectTypeInfo(-1, 0, 0);//更新有关的类别表
                    }
                }
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_set:
                // Consts.set_type is set to 1 before SetActivity starts, so that screen can tell
                // which activity opened it.
                Consts.set_type = 1;
                intent.setClass(WrongWorkActivity.this, SetActivity.class);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    /**
     * Inflates the three reusable page layouts once and hands them to the pager adapter. These
     * views are never inflated again, however many questions there are.
     */
    private void InitViewPager() {
        listViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        view1 = mInflater.inflate(R.layout.workview1, null);
        view2 = mInflater.inflate(R.layout.workview2, null);
        view3 = mInflater.inflate(R.layout.workview3, null);
        listViews.add(view1);
        listViews.add(view2);
        listViews.add(view3);
        mPager.setAdapter(new MyPagerAdapter(listViews));
    }

    /**
     * Fills the layout that shows page index, then the layout for the next page and the layout for
     * the previous page, so a swipe either way shows content already in place. For example, index
     * 4 gives 4 % 3 = 1: view2 shows question 4, view3 shows question 5 if 5 < AllCount, and view1
     * shows question 3. The bound checks keep the first and last pages from reading outside the
     * list.
     */
    private void setData(int index) {
        switch (index % 3) {
            case 0:
                setView1(index);
                if (index + 1 < AllCount)
                    setView2(index + 1);
                if (index - 1 >= 0)
                    setView3(index - 1);
                break;
            case 1:
                setView2(index);
                if (index + 1 < AllCount)
                    setView3(index + 1);
                if (index - 1 >= 0)
                    setView1(index - 1);
                break;
            case 2:
                setView3(index);
                if (index + 1 < AllCount)
                    setView1(index + 1);
                if (index - 1 >= 0)
                    setView2(index - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Draws question index into the first layout. setView2 and setView3 do the same for the other
     * two layouts. Since each layout is reused for many questions, every visual state that depends
     * on the question is reset or set again here.
     */
    private void setView1(int index) {

        // A type_3 of 1 marks a true/false question. For these a result of 1 is shown as "正确" and
        // anything else as "错误", and options C and D are hidden. For other questions, results 1 to
        // 4 map to A to D, and any other result leaves the answer text unchanged.
        if (subjectlist.get(index).type_3 == 1) {//判断题
            img_problem_type_1.setBackgroundResource(R.drawable.subject_type2);
            if (subjectlist.get(index).result == 1) {//答案判断
                t_answer_content_1.setText("答案：正确");
            } else {
                t_answer_content_1.setText("答案：错误");
            }
            lay_answer_c_1.setVisibility(View.GONE);
            lay_answer_d_1.setVisibility(View.GONE);
        } else {//非判断题
            img_problem_type_1.setBackgroundResource(R.drawable.subject_type1);

            switch (subjectlist.get(index).result) {//答案判断
                case 1:
                    t_answer_content_1.setText("答案：A");
                    break;
                case 2:
                    t_answer_content_1.setText("答案：B");
                    break;
                case 3:
                    t_answer_content_1.setText("答案：C");
                    break;
                case 4:
                    t_answer_content_1.setText("答案：D");
                    break;

                default:
                    break;
            }
            lay_answer_c_1.setVisibility(View.VISIBLE);
            lay_answer_d_1.setVisibility(View.VISIBLE);
        }
        // The question text, the option texts and the explanation are written only when non-null
        // and non-empty. Otherwise the view keeps whatever text it last showed. The question text
        // is given a run of leading spaces.
        if (subjectlist.get(index).question != null && !subjectlist.get(index).question.equals("")) {
            t_problem_content_1.setText(String.format("             %s", subjectlist.get(index).question));
        }

        // A non-zero img value means the question has a picture. It is looked up by name among the
        // drawable resources, so the name built from the id has to match a drawable that ships
        // with the app.
        if (subjectlist.get(index).img != 0) {
            String imgname = setImageName(subjectlist.get(index).id);
            int imageId = getResources().getIdentifier(imgname, "drawable", getPackageName());
            img_problem_1.setImageResource(imageId);
            img_problem_1.setVisibility(View.VISIBLE);
        } else {
            img_problem_1.setVisibility(View.GONE);
        }

        if (subjectlist.get(index).answer_a != null && !subjectlist.get(index).answer_a.equals("")) {
            t_answer_a_1.setText(subjectlist.get(index).answer_a);
        }
        if (subjectlist.get(index).answer_b != null && !subjectlist.get(index).answer_b.equals("")) {
            t_answer_b_1.setText(subjectlist.get(index).answer_b);
        }
        if (subjectlist.get(index).answer_c != null && !subjectlist.get(index).answer_c.equals("")) {
            t_answer_c_1.setText(subjectlist.get(index).answer_c);
        }
        if (subjectlist.get(index).answer_d != null && !subjectlist.get(index).answer_d.equals("")) {
            t_answer_d_1.setText(subjectlist.get(index).answer_d);
        }

        // Every option icon and colour is reset to its plain state first. Without this step, yes
        // and no marks from the question this layout showed before would remain.
        img_answer_a_1.setBackgroundResource(R.drawable.icon_a);
        img_answer_b_1.setBackgroundResource(R.drawable.icon_b);
        img_answer_c_1.setBackgroundResource(R.drawable.icon_c);
        img_answer_d_1.setBackgroundResource(R.drawable.icon_d);

        t_answer_a_1.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_b_1.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_c_1.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_d_1.setTextColor(getResources().getColor(R.color.text_gray1));

        // The correct option, chosen by result from 1 to 4, is marked when the question has a
        // status or when mode_tf is on. The wrong mark below is drawn afterwards, so it wins if
        // wrongresult equals result. For example, with result 2, wrongresult 3, nowstatus 1 and
        // mode_tf off, B gets the yes icon and C gets the no icon.
        if (subjectlist.get(index).nowstatus != 0 || mode_tf) {//显示正确答案
            switch (subjectlist.get(index).result) {
                case 1:
                    img_answer_a_1.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_a_1.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 2:
                    img_answer_b_1.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_b_1.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 3:
                    img_answer_c_1.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_c_1.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 4:
                    img_answer_d_1.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_d_1.setTextColor(getResources().getColor(R.color.main_color));
                    break;

                default:
                    break;
            }
        }

        if ((subjectlist.get(index).nowstatus != 0) && !mode_tf) {//显示错误答案
            switch (subjectlist.get(index).wrongresult) {//答案判断
                case 1:
                    img_answer_a_1.setBackgroundResource(R.drawable.icon_no);
                    t_answer_a_1.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 2:
                    img_answer_b_1.setBackgroundResource(R.drawable.icon_no);
                    t_answer_b_1.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 3:
                    img_answer_c_1.setBackgroundResource(R.drawable.icon_no);
                    t_answer_c_1.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 4:
                    img_answer_d_1.setBackgroundResource(R.drawable.icon_no);
                    t_answer_d_1.setTextColor(getResources().getColor(R.color.color_no));
                    break;

                default:
                    break;
            }
        }
        // The answer panel is visible exactly when the correct option is marked, that is, when
        // nowstatus is non-zero or mode_tf is on.
        if (subjectlist.get(index).nowstatus == 0 && !mode_tf) {
            lay_answer_1.setVisibility(View.GONE);
        } else {
            lay_answer_1.setVisibility(View.VISIBLE);
        }

        if (subjectlist.get(index).explain != null && !subjectlist.get(index).explain.equals("")) {
            t_answer_explain_1.setText(subjectlist.get(index).explain);
        }
        // The first count is the total number of attempts (wrongnum + yesnum) and the second is
        // wrongnum alone. For example, yesnum 3 and wrongnum 2 show "5次，" and "2次。".
        t_allyescount01.setText(String.format("%d次，", subjectlist.get(index).wrongnum + subjectlist.get(index).yesnum));
        t_allnocount01.setText(String.format("%d次。", subjectlist.get(index).wrongnum));
    }

    /**
     * Same steps as setView1, writing to the second layout, which shows pages whose index % 3 is
     * 1.
     */
    private void setView2(int index) {
        if (subjectlist.get(index).type_3 == 1) {//判断题
            img_problem_type_2.setBackgroundResource(R.drawable.subject_type2);
            if (subjectlist.get(index).result == 1) {//答案判断
                t_answer_content_2.setText("答案：正确");
            } else {
                t_answer_content_2.setText("答案：错误");
            }
            lay_answer_c_2.setVisibility(View.GONE);
            lay_answer_d_2.setVisibility(View.GONE);
        } else {//非判断题
            img_problem_type_2.setBackgroundResource(R.drawable.subject_type1);
            switch (subjectlist.get(index).result) {//答案判断
                case 1:
                    t_answer_content_2.setText("答案：A");
                    break;
                case 2:
                    t_answer_content_2.setText("答案：B");
                    break;
                case 3:
                    t_answer_content_2.setText("答案：C");
                    break;
                case 4:
                    t_answer_content_2.setText("答案：D");
                    break;

                default:
                    break;
            }
            lay_answer_c_2.setVisibility(View.VISIBLE);
            lay_answer_d_2.setVisibility(View.VISIBLE);
        }

        if (subjectlist.get(index).question != null && !subjectlist.get(index).question.equals("")) {
            t_problem_content_2.setText(String.format("             %s", subjectlist.get(index).question));
        }

        if (subjectlist.get(index).img != 0) {
            String imgname = setImageName(subjectlist.get(index).id);
            int imageId = getResources().getIdentifier(imgname, "drawable", getPackageName());
            img_problem_2.setImageResource(imageId);
            img_problem_2.setVisibility(View.VISIBLE);
        } else {
            img_problem_2.setVisibility(View.GONE);
        }


        if (subjectlist.get(index).answer_a != null && !subjectlist.get(index).answer_a.equals("")) {
            t_answer_a_2.setText(subjectlist.get(index).answer_a);
        }
        if (subjectlist.get(index).answer_b != null && !subjectlist.get(index).answer_b.equals("")) {
            t_answer_b_2.setText(subjectlist.get(index).answer_b);
        }
        if (subjectlist.get(index).answer_c != null && !subjectlist.get(index).answer_c.equals("")) {
            t_answer_c_2.setText(subjectlist.get(index).answer_c);
        }
        if (subjectlist.get(index).answer_d != null && !subjectlist.get(index).answer_d.equals("")) {
            t_answer_d_2.setText(subjectlist.get(index).answer_d);
        }

        img_answer_a_2.setBackgroundResource(R.drawable.icon_a);
        img_answer_b_2.setBackgroundResource(R.drawable.icon_b);
        img_answer_c_2.setBackgroundResource(R.drawable.icon_c);
        img_answer_d_2.setBackgroundResource(R.drawable.icon_d);

        t_answer_a_2.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_b_2.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_c_2.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_d_2.setTextColor(getResources().getColor(R.color.text_gray1));

        if (subjectlist.get(index).nowstatus != 0 || mode_tf) {//显示正确答案
            switch (subjectlist.get(index).result) {
                case 1:
                    img_answer_a_2.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_a_2.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 2:
                    img_answer_b_2.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_b_2.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 3:
                    img_answer_c_2.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_c_2.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 4:
                    img_answer_d_2.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_d_2.setTextColor(getResources().getColor(R.color.main_color));
                    break;

                default:
                    break;
            }
        }

        if ((subjectlist.get(index).nowstatus != 0) && !mode_tf) {//显示错误答案
            switch (subjectlist.get(index).wrongresult) {//答案判断
                case 1:
                    img_answer_a_2.setBackgroundResource(R.drawable.icon_no);
                    t_answer_a_2.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 2:
                    img_answer_b_2.setBackgroundResource(R.drawable.icon_no);
                    t_answer_b_2.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 3:
                    img_answer_c_2.setBackgroundResource(R.drawable.icon_no);
                    t_answer_c_2.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 4:
                    img_answer_d_2.setBackgroundResource(R.drawable.icon_no);
                    t_answer_d_2.setTextColor(getResources().getColor(R.color.color_no));
                    break;

                default:
                    break;
            }
        }
        if (subjectlist.get(index).nowstatus == 0 && !mode_tf) {
            lay_answer_2.setVisibility(View.GONE);
        } else {
            lay_answer_2.setVisibility(View.VISIBLE);
        }

        if (subjectlist.get(index).explain != null && !subjectlist.get(index).explain.equals("")) {
            t_answer_explain_2.setText(subjectlist.get(index).explain);
        }
        t_allyescount02.setText(String.format("%d次，", subjectlist.get(index).wrongnum + subjectlist.get(index).yesnum));
        t_allnocount02.setText(String.format("%d次。", subjectlist.get(index).wrongnum));
    }

    /**
     * Same steps as setView1, writing to the third layout, which shows pages whose index % 3 is 2.
     */
    private void setView3(int index) {
        if (subjectlist.get(index).type_3 == 1) {//判断题
            img_problem_type_3.setBackgroundResource(R.drawable.subject_type2);
            if (subjectlist.get(index).result == 1) {//答案判断
                t_answer_content_3.setText("答案：正确");
            } else {
                t_answer_content_3.setText("答案：错误");
            }
            lay_answer_c_3.setVisibility(View.GONE);
            lay_answer_d_3.setVisibility(View.GONE);
        } else {//非判断题
            img_problem_type_3.setBackgroundResource(R.drawable.subject_type1);
            switch (subjectlist.get(index).result) {//答案判断
                case 1:
                    t_answer_content_3.setText("答案：A");
                    break;
                case 2:
                    t_answer_content_3.setText("答案：B");
                    break;
                case 3:
                    t_answer_content_3.setText("答案：C");
                    break;
                case 4:
                    t_answer_content_3.setText("答案：D");
                    break;

                default:
                    break;
            }
            lay_answer_c_3.setVisibility(View.VISIBLE);
            lay_answer_d_3.setVisibility(View.VISIBLE);
        }

        if (subjectlist.get(index).question != null && !subjectlist.get(index).question.equals("")) {
            t_problem_content_3.setText(String.format("             %s", subjectlist.get(index).question));
        }

        if (subjectlist.get(index).img != 0) {
            String imgname = setImageName(subjectlist.get(index).id);
            int imageId = getResources().getIdentifier(imgname, "drawable", getPackageName());
            img_problem_3.setImageResource(imageId);
            img_problem_3.setVisibility(View.VISIBLE);
        } else {
            img_problem_3.setVisibility(View.GONE);
        }


        if (subjectlist.get(index).answer_a != null && !subjectlist.get(index).answer_a.equals("")) {
            t_answer_a_3.setText(subjectlist.get(index).answer_a);
        }
        if (subjectlist.get(index).answer_b != null && !subjectlist.get(index).answer_b.equals("")) {
            t_answer_b_3.setText(subjectlist.get(index).answer_b);
        }
        if (subjectlist.get(index).answer_c != null && !subjectlist.get(index).answer_c.equals("")) {
            t_answer_c_3.setText(subjectlist.get(index).answer_c);
        }
        if (subjectlist.get(index).answer_d != null && !subjectlist.get(index).answer_d.equals("")) {
            t_answer_d_3.setText(subjectlist.get(index).answer_d);
        }

        img_answer_a_3.setBackgroundResource(R.drawable.icon_a);
        img_answer_b_3.setBackgroundResource(R.drawable.icon_b);
        img_answer_c_3.setBackgroundResource(R.drawable.icon_c);
        img_answer_d_3.setBackgroundResource(R.drawable.icon_d);

        t_answer_a_3.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_b_3.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_c_3.setTextColor(getResources().getColor(R.color.text_gray1));
        t_answer_d_3.setTextColor(getResources().getColor(R.color.text_gray1));

        if (subjectlist.get(index).nowstatus != 0 || mode_tf) {//显示正确答案
            switch (subjectlist.get(index).result) {
                case 1:
                    img_answer_a_3.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_a_3.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 2:
                    img_answer_b_3.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_b_3.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 3:
                    img_answer_c_3.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_c_3.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case 4:
                    img_answer_d_3.setBackgroundResource(R.drawable.icon_yes);
                    t_answer_d_3.setTextColor(getResources().getColor(R.color.main_color));
                    break;

                default:
                    break;
            }
        }

        if ((subjectlist.get(index).nowstatus != 0) && !mode_tf) {//显示错误答案
            switch (subjectlist.get(index).wrongresult) {//答案判断
                case 1:
                    img_answer_a_3.setBackgroundResource(R.drawable.icon_no);
                    t_answer_a_3.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 2:
                    img_answer_b_3.setBackgroundResource(R.drawable.icon_no);
                    t_answer_b_3.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 3:
                    img_answer_c_3.setBackgroundResource(R.drawable.icon_no);
                    t_answer_c_3.setTextColor(getResources().getColor(R.color.color_no));
                    break;
                case 4:
                    img_answer_d_3.setBackgroundResource(R.drawable.icon_no);
                    t_answer_d_3.setTextColor(getResources().getColor(R.color.color_no));
                    break;

                default:
                    break;
            }
        }
        if (subjectlist.get(index).nowstatus == 0 && !mode_tf) {
            lay_answer_3.setVisibility(View.GONE);
        } else {
            lay_answer_3.setVisibility(View.VISIBLE);
        }

        if (subjectlist.get(index).explain != null && !subjectlist.get(index).explain.equals("")) {
            t_answer_explain_3.setText(subjectlist.get(index).explain);
        }
        t_allyescount03.setText(String.format("%d次，", subjectlist.get(index).wrongnum + subjectlist.get(index).yesnum));
        t_allnocount03.setText(String.format("%d次。", subjectlist.get(index).wrongnum));
    }

    /**
     * Sets the collection button's icon, label and colour from the entry at currIndex. It has to
     * run after currIndex is updated, otherwise it shows the previous question's state.
     */
    private void setCollection() {
        if (subjectlist.get(currIndex).collection != 0) {//收藏判断
            img_collection.setBackgroundResource(R.drawable.icon_collection_down);
            t_collection.setText("已收藏");
            t_collection.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            img_collection.setBackgroundResource(R.drawable.icon_collection_up);
            t_collection.setText("收藏");
            t_collection.setTextColor(getResources().getColor(R.color.text_gray1));
        }
    }

    /**
     * Only page selection matters here. The scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Runs when a page becomes current. It refills the three layouts around pos, updates the
         * counter, records pos in currIndex and then refreshes the collection button.
         */
        @Override
        public void onPageSelected(int pos) {
            // setData does not read currIndex, so the layouts can be filled before currIndex
            // changes.
            setData(pos);
            // Positions start at 0 and the counter starts at 1. For example, pos 11 of 12 shows
            // "12/12" and triggers the last-question toast.
            int nowcount = pos + 1;
            t_allum.setText(String.format("%d/%d", nowcount, AllCount));
            currIndex = pos;
            if (nowcount == AllCount) {
                Toast.makeText(WrongWorkActivity.this, "已经是最后一道题了", Toast.LENGTH_SHORT).show();
            }
            // Called after currIndex is assigned, since setCollection reads the entry at
            // currIndex.
            setCollection();
        }
    }

    /**
     * Maps AllCount pager positions onto the three views in mListViews by position % 3. This only
     * works while no more than three pages are attached at once, so each attached page has its own
     * view.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }// 构造函数

        /**
         * Left empty, so a page the pager drops stays attached as a child. The view is detached
         * again in instantiateItem when it is needed for another position.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            // AllCount is set once in init, so the page count does not follow later changes to the
            // list size.
            return AllCount;
        }

        /**
         * A child view can have only one parent, and an already attached view cannot be added
         * again. So once three children are present, the view for this position is removed before
         * being re-added at index 0. For example, position 3 reuses view1 (3 % 3 = 0), which might
         * still hold page 0.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            if (((ViewPager) arg0).getChildCount() == 3)
                ((ViewPager) arg0).removeView(mListViews.get(arg1 % 3));

            ((ViewPager) arg0).addView(mListViews.get(arg1 % 3), 0);

            return mListViews.get(arg1 % 3);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view itself, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returns null, so the adapter keeps no state across saving and restoring.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void notifyDataSetChanged() {//刷新数据
            super.notifyDataSetChanged();
        }

    }

    /**
     * Points subjectlist at the shared static list. Every other part of this activity reads
     * questions through it.
     */
    private void SelectSubject() {
        subjectlist = Consts.wrongsubjectlist;
    }

    /**
     * Loads the subjectinfo row with the current question's id, changes only its collection column
     * and writes that column back. collect_tf is re-enabled only after the write succeeds. A
     * DbException is swallowed here, which leaves the button blocked.
     */
    private void UpdateCollection(int status) {//收藏状态数据更新
        try {
            subjectinfo subject = Application.db.findById(subjectinfo.class, subjectlist.get(currIndex).id);
            subject.collection = status;
            Application.db.update(subject, "collection");
            collect_tf = true;
        } catch (DbException e1) {

        }
    }

    /**
     * Applies deltas to the category row whose id is the current question's type_1. num1 is added
     * to collectionnum, num2 is added to wrongnum, and num3 is subtracted from notdonenum. Only
     * those three columns are written back. The callers here pass (1, 0, 0) or (-1, 0, 0), so only
     * collectionnum changes. DbException is ignored.
     */
    private void UpdateSubjectTypeInfo(int num1, int num2, int num3) {
        try {
            subjecttype subject = Application.db.findById(subjecttype.class, subjectlist.get(currIndex).type_1);
            subject.collectionnum = subject.collectionnum + num1;
            subject.wrongnum = subject.wrongnum + num2;
            subject.notdonenum = subject.notdonenum - num3;
            Application.db.update(subject, "collectionnum", "wrongnum", "notdonenum");
        } catch (DbException e1) {

        }
    }


    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from init and through the listener registered with SetActivity. It does not read
     * status. It sets Consts.TextSize, in scaled pixels, on the question, option, answer and
     * explanation texts of all three layouts. It then applies either the night or the day colour
     * set, chosen by Consts.TF_Night, so all three layouts always share one look.
     */
    @Override
    public void OnQiniuResult(int status) {
        t_problem_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_a_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_b_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_c_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_d_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_explain_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);


        t_problem_content_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_a_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_b_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_c_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_d_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_content_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_explain_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);

        t_problem_content_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_a_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_b_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_c_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_d_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_content_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
        t_answer_explain_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);

        // In night mode the backgrounds turn black, the dividers a darker grey, and the title bar
        // gets a visible separator line and the alternate icon set. The day branch below restores
        // white backgrounds, main_color for the title bar and the standard icons.
        if (Consts.TF_Night) {
            lay_all_work.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            list_select.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            lay_answer_1.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            lay_answer_2.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            lay_answer_3.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            img_view1_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view1_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view1_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view1_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));

            img_view2_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view2_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view2_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view2_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));

            img_view3_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view3_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view3_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
            img_view3_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));

            lay_title.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
            img_line_title.setVisibility(View.VISIBLE);
            lay_yesnum.setBackgroundResource(R.drawable.btn_shape7_bg);
            lay_nonum.setBackgroundResource(R.drawable.btn_shape8_bg);
            img_more.setBackgroundResource(R.drawable.icon_more3);
            img_yesnum.setImageResource(R.drawable.icon_right3);
            img_nonum.setImageResource(R.drawable.icon_wrong3);
            btn_back.setImageResource(R.drawable.btn_back1);
            btn_set.setImageResource(R.drawable.btn_set1);

            t_yesnum.setTextColor(getResources().getColor(R.color.black));
            t_nonum.setTextColor(getResources().getColor(R.color.text_gray1));
            t_allum.setTextColor(getResources().getColor(R.color.text_gray1));


        } else {
            lay_all_work.setBackgroundColor(getResources().getColor(R.color.white));
            list_select.setBackgroundColor(getResources().getColor(R.color.white));
            lay_answer_1.setBackgroundColor(getResources().getColor(R.color.white));
            lay_answer_2.setBackgroundColor(getResources().getColor(R.color.white));
            lay_answer_3.setBackgroundColor(getResources().getColor(R.color.white));


            img_view1_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view1_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view1_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view1_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));

            img_view2_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view2_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view2_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view2_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));

            img_view3_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view3_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view3_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
            img_view3_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));

            lay_title.setBackgroundColor(getResources().getColor(R.color.main_color));
            img_line_title.setVisibility(View.GONE);
            lay_yesnum.setBackgroundResource(R.drawable.btn_shape5_bg);
            lay_nonum.setBackgroundResource(R.drawable.btn_shape6_bg);
            img_more.setBackgroundResource(R.drawable.icon_more);
            img_yesnum.setImageResource(R.drawable.icon_right);
            img_nonum.setImageResource(R.drawable.icon_wrong);
            btn_back.setImageResource(R.drawable.btn_back);
            btn_set.setImageResource(R.drawable.btn_set);

            t_yesnum.setTextColor(getResources().getColor(R.color.white));
            t_nonum.setTextColor(getResources().getColor(R.color.white));
            t_allum.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds a drawable name from a question id by zero-padding it to four digits after "a". For
     * example, 7 gives "a0007", 42 gives "a0042", 315 gives "a0315" and 1234 gives "a1234". Ids of
     * 1000 and above are written in full.
     */
    private String setImageName(int num) {
        String ImgName = "";
        if (num < 10) {
            ImgName = String.format("a000%d", num);
        } else if (num > 9 && num < 100) {
            ImgName = String.format("a00%d", num);
        } else if (num > 99 && num < 1000) {
            ImgName = String.format("a0%d", num);
        } else if (num > 999) {
            ImgName = String.format("a%d", num);
        }
        return ImgName;
    }

    /**
     * Plays the reverse scale animation and hides the select panel. It is used by the panel tap,
     * the jump handler and the back key.
     */
    private void hideSelectPanel() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.my_scale_action2);
        lay_select.startAnimation(shake);
        lay_select.setVisibility(View.GONE);
    }

    /**
     * Only the back key's press is handled here. Every other key, and every non-press action, goes
     * to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK != keyCode) {
                return super.onKeyDown(keyCode, event);
            }
            // Back first closes an open select panel and only leaves the activity when the panel
            // is already hidden. Returning true stops the system's own back handling.
            if (lay_select.getVisibility() == View.VISIBLE)
                hideSelectPanel();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
