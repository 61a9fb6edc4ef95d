/*
 * Runs a multiple-choice quiz whose questions come from one of three fixed sets chosen by the
 * "type" extra that start puts into the intent. init reads the type, wires the buttons and calls
 * loadQuestions, which shuffles the set and shows the first entry through showCurrentQuestion.
 * Tapping an option goes through selectAnswer: it stores the letter by question ID, updates the
 * right or wrong counter and locks the options. The Pre and Next controls and onNextQuestion
 * change questionIndex and redraw. Returning to a question replays its stored answer without
 * scoring it again, so answers, rightCount and wrongCount are shared by every path.
 */
package com.branonix.photo.bianji.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.Question;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import flower.care.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class AskActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA;
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB;
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC;
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    /**
     * Replaced by the chosen set in loadQuestions and shuffled once, so the order holds for the
     * life of the screen; questionIndex indexes into it.
     */
    private List<Question> questions = new ArrayList<>();
    private Question currentQuestion;
    private int questionIndex = 0;
    private int questionType = -1;
    /**
     * Maps a question ID to the letter picked for it, so an answer survives moving to other
     * questions and back.
     */
    private final Map<Integer, String> answers = new HashMap<>();
    private int wrongCount = 0;
    private int rightCount = 0;
    private CountDownTimer countDownTimer;

    private void bindOptionClicks() {
        optionA.setOnClickListener(this::onOptionAClick);
        optionB.setOnClickListener(this::onOptionBClick);
        optionC.setOnClickListener(this::onOptionCClick);
        optionD.setOnClickListener(this::onOptionDClick);
    }

    /**
     * Highlights the correct option with ask_item_double_sel, then, only for a wrong pick, marks
     * the chosen option with ask_item_double_nor. The two switches match the upper-case letters
     * "A" to "D".
     */
    private void selectAnswer(String selectedOption, boolean shouldCountScore) {
        // Recorded before any styling so that showCurrentQuestion can replay this choice later.
        answers.put(currentQuestion.ID, selectedOption);
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(selectedOption);
        // False when showCurrentQuestion replays a stored answer. For example, with rightCount at
        // 2, going back to a question already answered correctly leaves the counter at 2.
        if (shouldCountScore) {
            updateScoreView(isCorrect);
        }
        // Locks all four options after one pick, so each question takes only one answer per visit.
        setOptionsEnabled(false);
        switch (currentQuestion.AnswerTrue) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
        }
        // A correct pick is already highlighted by the switch above, so there is no second option
        // to mark.
        if (isCorrect)
            return;
        switch (selectedOption) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_nor);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_nor);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_nor);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_nor);
                break;
        }

    }


    private void onOptionAClick(View view) {
        selectAnswer("A", true);
        setOptionsEnabled(false);
    }

    private void onOptionBClick(View view) {
        selectAnswer("B", true);
        setOptionsEnabled(false);
    }

    private void onOptionCClick(View view) {
        selectAnswer("C", true);
        setOptionsEnabled(false);
    }

    private void onOptionDClick(View view) {
        selectAnswer("D", true);
        setOptionsEnabled(false);
    }

    private void onBackClick(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void init() {
        // Falls back to -1 when the extra is missing; loadQuestions handles only 1, 2 and 3.
        questionType = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The listeners are attached before loadQuestions displays the first question.
        bindOptionClicks();
        loadQuestions(questionType);
        showBanners(bannerView, bannerView2);
    }

    /**
     * Sets the title for the level and loads its question set; the first question after the
     * shuffle is shown at index 0.
     */
    private void loadQuestions(int type) {

        switch (type) {
            case 1:
                topBar.setTitle("养花初级");
                questions = Question.getData();
                break;
            case 2:
                topBar.setTitle("养花熟练");
                questions = Question.getData2();
                break;
            case 3:
                topBar.setTitle("养花大师");
                questions = Question.getData3();
                break;
        }
        Collections.shuffle(questions);
        showCurrentQuestion();
    }

    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    /**
     * Moves forward by one and redraws. Unlike onViewClick, it does not check the end of the list.
     */
    @Override
    protected void onNextQuestion() {
        super.onNextQuestion();
        questionIndex++;
        showCurrentQuestion();
    }

    @SuppressLint("SetTextI18n")
    private void updateScoreView(boolean isCorrect) {
        if (isCorrect) {
            rightCount++;
            // The counter is turned into a string with + "" so that setText receives text and not
            // a resource id.
            update_right.setText(rightCount + "");
        } else {
            wrongCount++;
            update_wrong.setText(wrongCount + "");
        }
    }

    /**
     * Launches the quiz; type picks the set as in loadQuestions, with 1, 2 or 3.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void showQuestionText() {
        tvQuestion.setText(currentQuestion.Question);
        // QuestionImageGetter supplies a drawable for each img tag in the question HTML.
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, new QuestionImageGetter(), null));
    }

    /**
     * Html.fromHtml needs a drawable at once, so an empty LevelListDrawable is returned right away
     * and filled in when Glide delivers the bitmap.
     */
    private class QuestionImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String url) {
            final LevelListDrawable levelListDrawable = new LevelListDrawable();
            RequestBuilder<Bitmap> requestBuilder =
                    Glide.with(context)
                            .asBitmap();
            requestBuilder.load(url);
            requestBuilder
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                // The bitmap is added as level 1, sized to 100 by 100 dp, and then
                                // shown by switching to that level.
                                Drawable drawable = new BitmapDrawable(getResources(), resource);
                                levelListDrawable.addLevel(1, 1, drawable);
                                levelListDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100),
                                        QMUIDisplayHelper.dp2px(context, 100));
                                levelListDrawable.setLevel(1);
                                // Re-set the text so the loaded image gets laid out
                                tvQuestion.invalidate();
                                // getText returns the Spanned that already holds this drawable, so
                                // setting it again shows the image without parsing the HTML a
                                // second time.
                                tvQuestion.setText(tvQuestion.getText());
                            }

                        }
                    });


            return levelListDrawable;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // Throws if questionIndex is outside the list; onViewClick keeps it within 0 to size - 1.
        currentQuestion = this.questions.get(questionIndex);

        if (TextUtils.isEmpty(currentQuestion.img)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(currentQuestion.img)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        }
        // Every option is reset to the plain ask_option background before any stored answer is
        // replayed. Without this, the highlights from the previous question would stay visible.
        optionA.setBackgroundResource(R.mipmap.ask_option);
        optionB.setBackgroundResource(R.mipmap.ask_option);
        optionC.setBackgroundResource(R.mipmap.ask_option);
        optionD.setBackgroundResource(R.mipmap.ask_option);
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);
        // A question answered before is shown locked with its highlights, and unscored; a new
        // question unlocks the options.
        if (answers.containsKey(currentQuestion.ID)) {
            selectAnswer(answers.get(currentQuestion.ID), false);
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true);
        }
        showQuestionText();
        this.optionA.setText("A : " + currentQuestion.An1);
        this.optionB.setText("B : " + currentQuestion.An2);
        this.optionC.setText("C : " + currentQuestion.An3);

        // C is always shown, but D is hidden when An4 is empty, so a question can have three
        // options.
        this.optionC.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentQuestion.An4)) {
            this.optionD.setText("D : " + currentQuestion.An4);
            optionD.setVisibility(View.VISIBLE);
        } else
            optionD.setVisibility(View.GONE);
    }


    /**
     * Handles the Pre and Next controls, which the view binding routes here. It refuses to step
     * past either end. With 10 questions at index 9, Next shows a tip and keeps the index; at
     * index 4 it moves to 5.
     */
    @OnClick
    public void onViewClick(View view) {
        int i = 0;
        switch (view.getId()) {
            case R.id.tvPre:
                if (questionIndex == 0) {
                    showTip(topBar, "已经是第一题了");
                    return;
                }
                i = questionIndex - 1;
                break;
            case R.id.tvNext:
                if (questionIndex == questions.size() - 1) {
                    showTip(topBar, "已经是最后一题了");
                    return;
                }
                i = questionIndex + 1;
                break;
            // Any other view leaves the index and the screen unchanged.
            default:
                return;
        }
        questionIndex = i;
        showCurrentQuestion();
    }

}
