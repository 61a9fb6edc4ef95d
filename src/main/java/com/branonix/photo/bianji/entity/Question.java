/*
 * Builds fixed sets of multiple-choice quiz questions as LitePal entities, where the letter in
 * AnswerTrue names one of the four option fields An1–An4. Each static getData method returns a
 * fresh list of ten questions. getData through getData3 hold written question and option text.
 * getData4 through getData8 hold empty text with "A" as the answer. The question kind is read two
 * ways: isSingle and isMulti compare the numeric Type field, while isJudge looks only at whether
 * the third and fourth options are empty.
 */
package com.branonix.photo.bianji.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 问题
 */
public class Question extends LitePalSupport{
    /**
     * getData through getData6 number their questions 1–60 in blocks of ten, but getData7 and
     * getData8 reuse 1–10, so ID alone does not tell questions from different lists apart.
     */
    public int ID;//问题编号
    public String img;//问题图片
    /**
     * The constructor never assigns Type, so it stays 0 until set directly; isSingle checks it
     * against 2 and isMulti against 3.
     */
    public int Type;//题型
    /**
     * This field shares the class name; inside the constructor the bare name Question resolves to
     * this field, not the type.
     */
    public String Question;//问题文字

    public String An1;//第一个选项
    public String An2;//第二个选项
    public String An3;//第三个选项
    public String An4;//第四个选项
    /**
     * In every entry shown the answer is a single letter A–D naming the option field, e.g.
     * question 1 has "B", selecting An2.
     */
    public String AnswerTrue;//问题答案
    /**
     * The answer letter is stored as given, so callers must pass one that matches a non-empty
     * option, and Type must be set separately.
     */
    public Question(int ID, String img,  String question, String an1, String an2, String an3, String an4, String answerTrue) {
        this.ID = ID;
        this.img = img;
        Question = question;
        An1 = an1;
        An2 = an2;
        An3 = an3;
        An4 = an4;
        AnswerTrue = answerTrue;
    }


    /**
     * Each call allocates a new list and new Question objects, so a caller can change or reorder
     * the result without affecting later calls.
     */
    public static List<Question> getData(){

        List<Question>ListTest = new ArrayList<>();

        ListTest.add(new Question(1,"","下列哪种花卉属于一年生植物？","玫瑰花","向日葵","牡丹","郁金香","B"));
        ListTest.add(new Question(2,"","以下哪种花卉的球茎是可以食用的？","兰州百合","亚洲百合","小亲密","异国阳光","A"));
        ListTest.add(new Question(3,"","多肉植物中，下列哪种属于多肉植物？","吊兰","长寿花","玛格丽特","大丽花","B"));
        ListTest.add(new Question(4,"","下列植物中，花叶不相见的是哪种？","菊花","红掌","曼珠沙华","柠檬","C"));
        ListTest.add(new Question(5,"","下列哪种植物一般在春季绽放？","百合花","水仙花","六出花","角堇","D"));
        ListTest.add(new Question(6,"","百合花的球茎中，哪一种是可以食用的？","兰州百合","亚洲百合","小亲密","异国阳光","A"));
        ListTest.add(new Question(7,"","以下哪种植物不是多年生植物？","菊花","向日葵","石竹","郁金香","B"));
        ListTest.add(new Question(8,"","适合阳台和室内养花的仙人掌和多浆植物是？","垂盆草 ","佛手","虎刺梅","草莓","C"));
        ListTest.add(new Question(9,"","适合南方庭院栽培的多年生草本植物是？","栀子","薰衣草","八仙花","芭蕉","D"));
        ListTest.add(new Question(10,"","适合阳台和室内养花的藤本植物是？","虎刺梅","牵牛花","垂盆草","大岩桐","B"));

        return ListTest;
    }

    /**
     * Questions 12 and 14 share the same four options but ask opposite things (which is not a root
     * function versus which is), hence answers C and A.
     */
    public static List<Question> getData2(){

        List<Question>ListTest2 = new ArrayList<>();

        ListTest2.add(new Question(11,"","花卉的开花时间主要受到哪个因素的影响？","温度","光照","湿度","土壤肥力","B"));
        ListTest2.add(new Question(12,"","下列哪项不是花卉根系的主要功能？","吸收水分和养分","固定植物体","进行光合作用","繁殖新植株","C"));
        ListTest2.add(new Question(13,"","花卉的繁殖方式有哪些？","种子繁殖","扦插繁殖","分株繁殖","所有以上选项","D"));
        ListTest2.add(new Question(14,"","关于花卉的根系，以下哪个功能是其主要作用？","吸收水分和养分 ","固定植物体","进行光合作用","繁殖新植株","A"));
        ListTest2.add(new Question(15,"","下面哪种花盆最适合养花使用？","紫砂陶盆","泥盆","瓷盆","塑料盆","B"));
        ListTest2.add(new Question(16,"","冬季在北方室内的杜鹃、金桔等南方花卉出现大量的落花、落果的现象，原因是？","北方室内的温度高，湿度低，浇水量太少造成的 ","冬季北方室内高温高湿，南方花卉不适应","北方的天气太冷了，这些南方花卉不适应","北方室内的温度高，湿度低，植物不适应","D"));
        ListTest2.add(new Question(17,"","花卉需要哪些养分才能生长健康？","充足的水分","阳光","适量的肥料","所有以上选项","D"));
        ListTest2.add(new Question(18,"","种植花卉的最佳季节是什么时候？","春季","夏季","秋季","春季和秋季","D"));
        ListTest2.add(new Question(19,"","花卉施肥的最佳时间是什么时候？","植株生长旺盛期","植株处于休眠期","植株刚刚移栽后","植株即将开花时","A"));
        ListTest2.add(new Question(20,"","以下哪种花卉可以在阴凉处生长？","合欢花","茉莉花","玫瑰花","昙花","D"));



        return ListTest2;
    }

    /**
     * Third set, numbered 21–30; the same pattern of four filled options and a letter answer
     * applies.
     */
    public static List<Question> getData3(){

        List<Question>ListTest3 = new ArrayList<>();

        ListTest3.add(new Question(21,"","细菌病害的症状通常表现为？","被害部出现缺刻、穿孔、孔洞等症状","植物茎、叶出现斑点、皱缩、变色等症状","叶片出现水渍状、半透明病斑，并受叶脉限制，柔嫩器官出现坏死，呈粘滑状，有臭味","植物茎、叶的表面出现霉状物、粉状物","C"));
        ListTest3.add(new Question(22,"","一些观叶植物应及时摘除部分老叶，以促发新叶，如？","吊兰、万年青、一叶兰、马蹄莲","绿萝、万年青、一叶兰、君子兰","吊兰、万年青、一叶兰、君子兰","吊兰、万年青、一叶兰、绿萝","A"));
        ListTest3.add(new Question(23,"","播种繁殖时，通常覆土的厚度是种籽高度的？","1~2倍","1倍","4倍","2~3倍","D"));
        ListTest3.add(new Question(24,"","室内植物养护最关键的环境因素是什么？","光照","温度","湿度","所有以上因素","D"));
        ListTest3.add(new Question(25,"","以下哪个温度范围通常适宜大多数室内植物的生长？","0-10℃","15-25℃","30-40℃","45-55℃","B"));
        ListTest3.add(new Question(26,"","多肉植物一般需要哪种类型的光照？","弱光","强光","适中光照","阴暗环境","C"));
        ListTest3.add(new Question(27,"","关于植物的光照需求，以下哪个说法是正确的？","所有植物都需要强烈阳光才能生长良好。","阴性花卉要求在适度荫蔽下才能生长良好。","光照对植物生长没有影响。","植物在完全黑暗的环境下也能正常生长。","B"));
        ListTest3.add(new Question(28,"","花卉种子的纯度、质量、数量对什么有直接影响？","花卉的装饰效果","花卉生产的产量和质量","花卉的环保效果","所有以上因素","D"));
        ListTest3.add(new Question(29,"","关于花卉种子的贮藏条件，以下哪种说法是正确的？","高温和高湿有利于种子保存","低温和低湿有利于种子保存","光照越强，种子保存效果越好","无需特别注意贮藏条件","B"));
        ListTest3.add(new Question(30,"","关于花卉种子，以下哪个说法是正确的？"," 花卉种子没有寿命限制，可以无限期保存。","花卉种子的寿命是指在一定环境条件下能保持生活力的期限。","所有花卉种子的形状和大小都是一样的。","花卉种子不需要特殊贮存条件。","B"));

        return ListTest3;
    }

   /**
    * Every entry here has empty question and option text with answer "A"; because An3 and An4 are
    * empty, isJudge returns true for each.
    */
   public static List<Question> getData4(){

       List<Question>ListTest4 = new ArrayList<>();

       ListTest4.add(new Question(31,"", "","","","","","A"));
       ListTest4.add(new Question(32,"", "","","","","","A"));
       ListTest4.add(new Question(33,"", "","","","","","A"));
       ListTest4.add(new Question(34,"", "","","","","","A"));
       ListTest4.add(new Question(35,"", "","","","","","A"));
       ListTest4.add(new Question(36,"", "","","","","","A"));
       ListTest4.add(new Question(37,"", "","","","","","A"));
       ListTest4.add(new Question(38,"", "","","","","","A"));
       ListTest4.add(new Question(39,"", "","","","","","A"));
       ListTest4.add(new Question(40,"", "","","","","","A"));



       return ListTest4;
   }

   /**
    * Numbered 41–50 and, like getData4, all text empty, so every item is treated as a judgement
    * question.
    */
   public static List<Question> getData5(){

       List<Question>ListTest5 = new ArrayList<>();

       ListTest5.add(new Question(41,"", "","","","","","A"));
       ListTest5.add(new Question(42,"", "","","","","","A"));
       ListTest5.add(new Question(43,"", "","","","","","A"));
       ListTest5.add(new Question(44,"", "","","","","","A"));
       ListTest5.add(new Question(45,"", "","","","","","A"));
       ListTest5.add(new Question(46,"", "","","","","","A"));
       ListTest5.add(new Question(47,"", "","","","","","A"));
       ListTest5.add(new Question(48,"", "","","","","","A"));
       ListTest5.add(new Question(49,"", "","","","","","A"));
       ListTest5.add(new Question(50,"", "","","","","","A"));

       return ListTest5;
   }

    /**
     * Numbered 51–60, with the same empty text and fixed "A" answer as the two sets before.
     */
    public static List<Question> getData6(){

        List<Question>ListTest6 = new ArrayList<>();

        ListTest6.add(new Question(51,"", "","","","","","A"));
        ListTest6.add(new Question(52,"", "","","","","","A"));
        ListTest6.add(new Question(53,"", "","","","","","A"));
        ListTest6.add(new Question(54,"", "","","","","","A"));
        ListTest6.add(new Question(55,"", "","","","","","A"));
        ListTest6.add(new Question(56,"", "","","","","","A"));
        ListTest6.add(new Question(57,"", "","","","","","A"));
        ListTest6.add(new Question(58,"", "","","","","","A"));
        ListTest6.add(new Question(59,"", "","","","","","A"));
        ListTest6.add(new Question(60,"", "","","","","","A"));

        return ListTest6;
    }

    /**
     * IDs 1–10 here repeat those of getData, and all text is empty.
     */
    public static List<Question> getData7(){

        List<Question>ListTest7 = new ArrayList<>();

        ListTest7.add(new Question(1,"", "","","","","","A"));
        ListTest7.add(new Question(2,"", "","","","","","A"));
        ListTest7.add(new Question(3,"", "","","","","","A"));
        ListTest7.add(new Question(4,"", "","","","","","A"));
        ListTest7.add(new Question(5,"", "","","","","","A"));
        ListTest7.add(new Question(6,"", "","","","","","A"));
        ListTest7.add(new Question(7,"", "","","","","","A"));
        ListTest7.add(new Question(8,"", "","","","","","A"));
        ListTest7.add(new Question(9,"", "","","","","","A"));
        ListTest7.add(new Question(10,"", "","","","","","A"));

        return ListTest7;
    }

    /**
     * Identical in content to getData7: new objects, IDs 1–10, empty text and answer "A".
     */
    public static List<Question> getData8(){

        List<Question>ListTest8 = new ArrayList<>();

        ListTest8.add(new Question(1,"", "","","","","","A"));
        ListTest8.add(new Question(2,"", "","","","","","A"));
        ListTest8.add(new Question(3,"", "","","","","","A"));
        ListTest8.add(new Question(4,"", "","","","","","A"));
        ListTest8.add(new Question(5,"", "","","","","","A"));
        ListTest8.add(new Question(6,"", "","","","","","A"));
        ListTest8.add(new Question(7,"", "","","","","","A"));
        ListTest8.add(new Question(8,"", "","","","","","A"));
        ListTest8.add(new Question(9,"", "","","","","","A"));
        ListTest8.add(new Question(10,"", "","","","","","A"));

        return ListTest8;
    }


    /**
     * For an object built by the constructor Type is 0, so this returns false until Type is set to
     * 2.
     */
    public boolean isSingle(){
        return 2 ==Type;
    }

    /**
     * Likewise false for constructor-built objects until Type is set to 3; the two checks cannot
     * both be true.
     */
    public boolean isMulti() {
        return 3 == Type;
    }

    // 没有第三、第四个选项时视为判断题
    public boolean isJudge() {
        // TextUtils.isEmpty is true for null or "", so an option holding only a space still counts
        // as present; this ignores Type, so a question can be both single-choice and judgement.
        return TextUtils.isEmpty(An3) && TextUtils.isEmpty(An4);
    }

    /**
     * Unlike the other fields, which are read directly, the answer also has this getter and setter
     * pair.
     */
    public String getAnswerTrue() {
        return AnswerTrue;
    }

    public void setAnswerTrue(String answerTrue) {
        AnswerTrue = answerTrue;
    }
}
