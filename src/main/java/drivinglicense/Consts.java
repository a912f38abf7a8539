package drivinglicense;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens. Application loads the saved ones from the preferences.
 */
public class Consts {

	public static int HighestScore = 0;//最高分

	public static int EXamPassCount = 0;//及格次数

	public static int ExamCount = 0;//考试次数

	public static int CumulativeCount = 0;//累计答题数

	public static int TextSize = 18;

	/** 0: the settings panel shows the auto-next row (practice); 1: it hides it (exam, review). */
	public static int set_type = 0;

	/** Pages viewed since the last interstitial. */
	public static int Looknum = 0;

	public static boolean TF_Next = false;

	public static boolean TF_Night = false;

	/** The wrong answers of the last exam, reviewed in WrongWorkActivity. */
	public static List<subjectinfo> wrongsubjectlist = new ArrayList<subjectinfo>();
}
