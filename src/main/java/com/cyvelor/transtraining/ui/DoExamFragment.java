/*
 * Shows one exercise as a page and records the learner's answer to it: the question text with a
 * type icon, an optional picture, up to four tappable options and an explanation. The host must
 * call setExercise and setMyRecord before the view is built. onCreateView binds the views,
 * initView fills in the question, picture and submit button, and setData builds the options
 * through showExcercise and then calls the listener's onBegin. If MyRecord already holds a record
 * for the exercise ID, showResult paints that stored answer and no taps are wired. Otherwise each
 * tap goes to judge, which updates the shared record rec; type 3 answers are finished by the
 * Commit button in onViewClicked.
 */
package com.cyvelor.transtraining.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Answer;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseRecord;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.SharedPreferencesUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class DoExamFragment extends Fragment{
    @BindView(R.id.tvExcercise)
    TextView tvExcercise;
    @BindView(R.id.ivExcercise)
    ImageView ivExcercise;
    @BindView(R.id.llOptions)
    LinearLayout llOptions;
    @BindView(R.id.rlOptions)
    RelativeLayout rlOptions;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;//对错解析
    @BindView(R.id.btCommit)
    Button btCommit;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Set by showAnswer and hideAnswer to track whether the explanation is showing.
     */
    private boolean bShowAnswer = false;
    /**
     * Remembers a showSubmit call so that initView can show the button once the views exist.
     */
    private boolean bShowSubmit = false;

    private Exercise exercise;
    /**
     * Option buttons keyed by OPTIONNAME; showExcercise builds a new map on every call.
     */
    private HashMap<String, RadioButton> rb;
    /**
     * Records keyed by exercise ID and shared with the host. showExcercise reads this map without
     * a null check, so setMyRecord must come before the view is created. judge and onViewClicked
     * put finished records into it.
     */
    private HashMap<String, ExerciseRecord> MyRecord;
    public void setMyRecord(HashMap<String, ExerciseRecord> myRecord){MyRecord = myRecord;}
    public void setExercise(Exercise exe){ exercise = exe; }

    /**
     * onBegin fires each time setData builds a page that has an exercise. onFinished reports
     * whether the answer was right: from judge for types 1 and 2, and from Commit for type 3.
     */
    public interface OnExerciseFinishedListener{
        void onFinished(boolean right);
        void onBegin();
    }
    private OnExerciseFinishedListener onExerciseFinishedListener = null;
    public void setOnExerciseFinishedListener( OnExerciseFinishedListener onExerciseFinishedListener ){ this.onExerciseFinishedListener = onExerciseFinishedListener; }

    public void setIndex(int index) {
    }
    /**
     * The record for the exercise on screen. It is either the stored one from MyRecord or a fresh
     * one that taps fill in, and it enters MyRecord only when an answer is finished.
     */
    private ExerciseRecord rec = null;


    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Keeps this instance across configuration changes, so the exercise and record map the
        // host set survive rotation; they are not saved in the bundle.
        setRetainInstance( true );
        // A page restored after the process was killed has none of them; it goes, and the host
        // builds its pages again.
        if (exercise == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate(R.layout.layout_exercise, container, false);

        // Binding must come before initView and setData, because both write to the bound views.
        ButterKnife.bind(this,view);

        initView();
        setData();
        return view;
    }

    public void setData(){
        if(exercise ==null) return;

        showExcercise();

        if(onExerciseFinishedListener != null) onExerciseFinishedListener.onBegin();
    }

    /**
     * Types here: 1 is true/false (its first two options get fixed labels), 2 is single choice and
     * 3 is multiple choice. Any other type keeps the single-choice icon.
     */
    private void initView() {
        // A page without its exercise (see onCreate) shows nothing.
        if(exercise ==null) return;

        int ass_id = R.mipmap.answer_list_icon_only;
        switch (exercise.TYPE) {
            case 1:
                ass_id = R.mipmap.answer_list_icon_judge;
                //改变判断题题目
                if (exercise.answers != null && exercise.answers.size() >= 2) {
                    exercise.answers.get(0).CONTENT = "  正确";
                    exercise.answers.get(1).CONTENT = "  错误";
                }
                break;
            case 2:
                ass_id = R.mipmap.answer_list_icon_only;
                break;
            case 3:
                ass_id = R.mipmap.answer_list_icon_much;
                break;
        }
        // 备注图标
        tvExcercise.setText(Html.fromHtml("<img src='" + ass_id + "'/>&nbsp;&nbsp;" +exercise.CONTENT.replaceAll("\\\\n","\n") , getImageGetterInstance(), null));

        if(exercise.EXPLAIN!= null){
            tvAnswer.setText(exercise.EXPLAIN.replaceAll("\\\\n","\n"));
        }
        if(!TextUtils.isEmpty(exercise.PICTURE)){
            ivExcercise.setVisibility(View.VISIBLE);
            // A bundled drawable named exercise_image plus the ID is used first. If there is none,
            // PICTURE is handed to Picasso as the source. Both paths are resized to 400x200 and
            // decoded as RGB_565.
            int resID = getResources().getIdentifier("exercise_image"+exercise.ID , "drawable", getContext().getPackageName());
            if(resID != 0){
                Picasso.with(getActivity()).load(resID).resize(400,200).error(R.mipmap.default_img).placeholder(R.mipmap.default_img).centerInside().config(Bitmap.Config.RGB_565).into(ivExcercise);

            }else{
                Picasso.with(getActivity()).load(exercise.PICTURE ).resize(400,200).error(R.mipmap.default_img).placeholder(R.mipmap.default_img).centerInside().config(Bitmap.Config.RGB_565).into(ivExcercise);
            }
        }else{
            ivExcercise.setVisibility(View.GONE);
        }

        if (bShowSubmit) btSubmit.setVisibility(View.VISIBLE);
        // The cast means a tap on Submit works only when the host activity is an ExamActivity.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamActivity)getActivity()).commit();
            }
        });
    }

    private void showExcercise() {
        rb = new HashMap<String, RadioButton>();

        Resources res = getResources();

        List<Answer> answers = exercise.answers;

        if (answers == null) return;


        // Clearing first stops a repeat setData call from stacking a second set of options.
        llOptions.removeAllViews();

        Drawable drawable[] = null;
        // The option images are picked by position, i: two images for true/false and A to D for
        // the other types.
        if (exercise.TYPE == 1)//判断题才用 正-确 误-错
            drawable = new Drawable[] { res.getDrawable(R.mipmap.answer_list_btn_r),
                    res.getDrawable(R.mipmap.answer_list_btn_w), };
        else{
            drawable = new Drawable[] { res.getDrawable(R.mipmap.answer_list_btn_a), //0
                    res.getDrawable(R.mipmap.answer_list_btn_b),//1
                    res.getDrawable(R.mipmap.answer_list_btn_c),//2
                    res.getDrawable(R.mipmap.answer_list_btn_d)};
        }

        // At most four options get buttons; later answers are not shown.
        for (int i = 0; i < answers.size() && i < 4; ++i) {
            rb.put(answers.get(i).OPTIONNAME, new RadioButton(getActivity()));
            LinearLayout.LayoutParams rbParams = new LinearLayout.LayoutParams(1, 1);
            int h;

            {
                rbParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                rbParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                float dimen = res.getDisplayMetrics().density;//屏幕密度
                // This converts 16dp to pixels with rounding. For example, density 2.0 gives 32.5,
                // which becomes 32 px, and density 1.5 gives 24 px.
                h = (int) (16 * dimen + 0.5f);//dp转px
                rbParams.topMargin = h;//设置topMargin
            }
            rb.get(answers.get(i).OPTIONNAME).setLayoutParams(rbParams);
            rb.get(answers.get(i).OPTIONNAME).setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_15));

            rb.get(answers.get(i).OPTIONNAME).setTextColor(Color.parseColor("#333333"));
            rb.get(answers.get(i).OPTIONNAME).setText("  " + replaceABCD(answers.get(i).CONTENT));
            // A transparent button drawable hides the radio circle, and the letter image set below
            // takes its place.
            rb.get(answers.get(i).OPTIONNAME).setButtonDrawable(res.getDrawable(android.R.color.transparent));

            llOptions.addView(rb.get(answers.get(i).OPTIONNAME));
            Drawable drawable0 = drawable[i];
            // 第一个参数表示起始x坐标,第二个参数表示起始y坐标,第三个参数表示左边图片宽度,第四个参数表示左边图片高度.
            drawable0.setBounds(0, 0, (int)res.getDimension(R.dimen.text_size_24), (int)res.getDimension(R.dimen.text_size_24));
            rb.get(answers.get(i).OPTIONNAME).setCompoundDrawables(drawable0, null, null, null);
        }

        rec = MyRecord.get(exercise.ID);

        // Only a new record gets click listeners; a stored record leaves the page read-only. Each
        // listener captures its own copy of the index, cur, so a tap on the second option always
        // judges op 1.
        if(rec == null){
            rec = new ExerciseRecord();
            for (int i = 0; i < answers.size(); ++i)
                if (rb.get(answers.get(i).OPTIONNAME) != null) {
                    int cur = i;
                    rb.get(answers.get(i).OPTIONNAME).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            judge(rec, cur);
                        }
                    });
                }
            // Only multiple choice needs the Commit button, because types 1 and 2 finish on the
            // first tap.
            if(exercise.TYPE ==3) btCommit.setVisibility(exercise.TYPE ==3?View.VISIBLE:View.INVISIBLE);
        }else{
            showResult(rec);
        }
    }

    /**
     * Removes the letter markers A to D followed by an ASCII colon, a full-width colon or a
     * period, everywhere in the text and not only at the start. For example, "A.Stop" becomes
     * "Stop". A null input stays null.
     */
    private String replaceABCD(String s) {
        if (s != null)
            return s.replace("A:", "").replace("B:", "").replace("C:", "").replace("D:", "")
                    .replace("A：", "").replace("B：", "").replace("C：", "").replace("D：", "")
                    .replace("A.", "").replace("B.", "").replace("C.", "").replace("D.", "");
        else
            return null;
    }
    /**
     * op is the index of the tapped option in exercise.answers. judge updates rec, changes that
     * option's image and colour, and for types 1 and 2 finishes the answer.
     */
    private void judge(ExerciseRecord rec, final int op) {
        if (rec.done && exercise.TYPE != 3) {
            return;//当选择题 已经作答 就不会再做了
        }

        Resources res = getResources();
        Drawable drawable = null;
        boolean bMul = false;
        // A second tap on a chosen option is ignored for types 1 and 2. For type 3 it unselects
        // the option, lowers the choice count and restores the letter image.
        if (rec.bOps[op]) {
            if (exercise.TYPE != 3)
                return;// 单选 判断题，点击锁定
            //多选，重新点击后取消
            rec.bOps[op] = false;
            rec.choice--;
            rec.done = false;
            switch (op) {
                case 0:
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_a);
                    break;
                case 1:
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_b);
                    break;
                case 2:
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_c);
                    break;
                case 3:
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_d);
                    break;
            }
            bMul = true;
        } else {
            rec.bOps[op] = true;
            rec.choice++;
        }

        switch (exercise.TYPE) {
            case 1:
            case 2:
                // Single answer: the option is right only when its OPTIONNAME equals
                // CORRECTRESPONSE exactly. It turns green with a tick or orange-red with a cross.
                if (exercise.CORRECTRESPONSE.equals(exercise.answers.get(op).OPTIONNAME)) {
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_right);
                    rec.Right = true;
                    rb.get(exercise.answers.get(op).OPTIONNAME).setTextColor(Color.parseColor("#27b783"));
                } else {
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_wrong);
                    rec.Right = false;
                    rb.get(exercise.answers.get(op).OPTIONNAME).setTextColor(Color.parseColor("#FF7755"));
                }
                rec.done = true;
                break;
            case 3:
                Log.d("DBG", "chk = " + rec.bOps[op] + ", type = " + exercise.TYPE);
                // A new pick in multiple choice always shows the tick as a selection mark, so
                // correctness is not shown until Commit.
                if (!bMul) {
                    drawable = res.getDrawable(R.mipmap.answer_list_btn_right);
                    if (!exercise.CORRECTRESPONSE.contains(exercise.answers.get(op).OPTIONNAME)) {
                        rec.Right = false;
                        rec.done = true;
                    }
                }
                // 选中的选项与正确选项完全一致才算对，多选或少选都算错
                int i;
                // Membership is a substring test. With CORRECTRESPONSE "AC", choosing only A fails
                // at C; choosing A and C passes. Every type 3 tap ends with done true, so Commit
                // is refused only before the first tap. An option past the fourth has no button,
                // so it counts as not chosen.
                for (i = 0; i < exercise.answers.size(); ++i)
                    if (exercise.CORRECTRESPONSE.contains(exercise.answers.get(i).OPTIONNAME) == (i < rec.bOps.length && rec.bOps[i])) {

                    } else {
                        rec.Right = false;
                        rec.done = true;
                        break;
                    }
                // The loop reached the end with no mismatch, so the chosen set equals the correct
                // set.
                if (i == exercise.answers.size()) {
                    rec.Right = true;
                    rec.done = true;
                }
                break;
        }

        if (drawable != null)
            drawable.setBounds(0, 0, (int)res.getDimension(R.dimen.text_size_24), (int)res.getDimension(R.dimen.text_size_24));
        rb.get(exercise.answers.get(op).OPTIONNAME).setCompoundDrawables(drawable, null, null, null);

        // Only types 1 and 2 finish here; type 3 finishes when Commit is pressed.
        if (rec.done && exercise.TYPE != 3) {
            if( this.onExerciseFinishedListener != null )
                this.onExerciseFinishedListener.onFinished(rec.Right);

            if (!rec.Right)
            {
                wrong();
                Drawable drawable1 = res.getDrawable(R.mipmap.answer_list_btn_right);
                drawable1.setBounds(0, 0, (int)res.getDimension(R.dimen.text_size_24), (int)res.getDimension(R.dimen.text_size_24));
                LogTool.i("exercise.CORRECTRESPONSE","CORRECTRESPONSE:" + exercise.CORRECTRESPONSE);
                // The correct option can be highlighted only when CORRECTRESPONSE is exactly one
                // option name that is a key in rb.
                if (rb.get(exercise.CORRECTRESPONSE) != null) {
                    rb.get(exercise.CORRECTRESPONSE).setTextColor(Color.parseColor("#27b783"));
                    rb.get(exercise.CORRECTRESPONSE).setCompoundDrawables(drawable1, null, null, null);
                }
            }else{
                right();
            }

            // Storing the record makes a rebuilt page show this answer through showResult. When
            // the host is an ExercisesActivity, its currentExam is also written to shared
            // preferences under "archive".
            MyRecord.put(exercise.ID,rec);
            if(getActivity() instanceof ExercisesActivity) {
                ExercisesActivity activity = (ExercisesActivity) getActivity();
                SharedPreferencesUtils.setParam(activity,"archive",activity.currentExam);
            }

        }
    }

    /**
     * Correct options turn green with a tick, chosen wrong ones turn red with a cross, and
     * unchosen wrong ones stay as they were. The explanation is then shown. For example, with
     * CORRECTRESPONSE "AC" and choices A and B, A and C are green and B is red.
     */
    private void showResult(ExerciseRecord rec) {
        Resources res = getResources();
        Drawable drawable = null;
        // Only the first four options have buttons.
        for (int i = 0; i < exercise.answers.size() && i < 4; ++i) {
            if (exercise.CORRECTRESPONSE.contains(exercise.answers.get(i).OPTIONNAME)) {
                drawable = res.getDrawable(R.mipmap.answer_list_btn_right);
                drawable.setBounds(0, 0, (int)res.getDimension(R.dimen.text_size_24), (int)res.getDimension(R.dimen.text_size_24));
                rb.get(exercise.answers.get(i).OPTIONNAME).setTextColor(Color.parseColor("#27b783"));
                rb.get(exercise.answers.get(i).OPTIONNAME).setCompoundDrawables(drawable, null, null, null);
            } else if (i < 4 && rec.bOps[i]) {
                drawable = res.getDrawable(R.mipmap.answer_list_btn_wrong);
                drawable.setBounds(0, 0, (int)res.getDimension(R.dimen.text_size_24), (int)res.getDimension(R.dimen.text_size_24));
                rb.get(exercise.answers.get(i).OPTIONNAME).setTextColor(Color.RED);
                rb.get(exercise.answers.get(i).OPTIONNAME).setCompoundDrawables(drawable, null, null, null);
            }
        }
        showAnswer();
    }

   public boolean isFav(){return exercise.fav ==1;}

    /**
     * Switches the favourite flag between 1 and 0 and writes it through the DAO at once, the same
     * as fav().
     */
    public void collectExercise(){
        exercise.fav = exercise.fav == 1?0:1;
        MyApplication.daoSession.getExerciseDao().update(exercise);
    }


    public void showAnswer(){
        if(exercise==null)return;
        tvAnswer.setVisibility(View.VISIBLE);
        bShowAnswer = true;
    }

    public void showSubmit(){
        // The exam asks for the button before the page has its views; initView shows it then.
        bShowSubmit = true;
        if(exercise==null || btSubmit==null) return;
        btSubmit.setVisibility(View.VISIBLE);

    }

    public void hideAnswer(){
        if(exercise==null)return;
        tvAnswer.setVisibility(View.GONE);
        bShowAnswer = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the wrong flag to 1 and saves it. right() sets it back to 0, so the latest finished
     * answer decides the flag.
     */
    public void wrong(){
        exercise.wrong = 1;
        MyApplication.daoSession.getExerciseDao().update(exercise);
    }
    public void right(){
        exercise.wrong = 0;
        MyApplication.daoSession.getExerciseDao().update(exercise);
    }

    public void fav(){
        exercise.fav = exercise.fav==1?0:1;
        MyApplication.daoSession.getExerciseDao().update(exercise);
    }
    /**
     * Switches the hidden flag between 1 and 0 and saves it.
     */
    public void hide(){
        exercise.hide = exercise.hide==1?0:1;
        MyApplication.daoSession.getExerciseDao().update(exercise);
    }

    /**
     * Builds a getter for the inline icon. Its source is the resource ID string written by
     * initView, and the icon is drawn 1.5 times the height of text_size_14. If the scaled width
     * rounds to 0, the icon's intrinsic width is used.
     */
    private Html.ImageGetter getImageGetterInstance(){
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;

                int textsize = (int) (1.5*getResources().getDimension(R.dimen.text_size_14));
                int imgid = Integer.parseInt(source);//source是图片id，用文字显示图片
                drawable = getResources().getDrawable(imgid);

                // 设置这个Drawable的显示边界
                int imgwidth = (int)((float)drawable.getIntrinsicWidth()/drawable.getIntrinsicHeight() * textsize);
                // The width keeps the icon's width/height ratio at the text height, e.g. a 48x32
                // icon is 1.5 times textsize wide.
                drawable.setBounds(0, 0, imgwidth==0?drawable.getIntrinsicWidth():imgwidth, textsize);

                return drawable;
            }
        };
        return imgGetter;
    }

    /**
     * Finishes a multiple-choice answer. It reports to the listener, updates the wrong flag and
     * stores rec in MyRecord. When the answer is wrong, showResult also marks the correct options.
     */
    @OnClick(R.id.btCommit)
    public void onViewClicked() {
        //给提交给案列作答的事件
        if(!rec.done){ToastUtil.show(getContext(),"请先选择答案！");return;}//未选择答案
        // Hidden so the answer can be committed only once, and the options take no more taps.
        btCommit.setVisibility(View.GONE);
        for (RadioButton option : rb.values()) option.setOnClickListener(null);
        Log.i("btCommit","Right: "+rec.Right);
        // The host marks the exercise done first, as for the other types, so right() and
        // wrong() store it done.
        if(this.onExerciseFinishedListener != null)
            this.onExerciseFinishedListener.onFinished(rec.Right);
        if (rec.Right){
            right();
        } else {
            wrong();
            rec.done = true;
            // Only a wrong answer is repainted to show the correct options; a right one keeps its
            // ticks.
            showResult(rec);
        }
        MyRecord.put(exercise.ID,rec);
    }
}
