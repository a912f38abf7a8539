package drivinglicense;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One question. result is the right option, 1-4 for A-D; for true/false 1 is right and 2 wrong.
 */
@Table(name = "subjectinfo")
public class subjectinfo {

	@Column(name = "id", isId = true, autoGen = false)
	public int id;

	@Column(name = "question")
	public String question;

	@Column(name = "answer_a")
	public String answer_a;

	@Column(name = "answer_b")
	public String answer_b;

	@Column(name = "answer_c")
	public String answer_c;

	@Column(name = "answer_d")
	public String answer_d;

	@Column(name = "explain")
	public String explain;

	@Column(name = "result")
	public int result;

	/** 0: no picture. */
	@Column(name = "img")
	public int img;

	/** Chapter, subjecttype.id. */
	@Column(name = "type_1")
	public int type_1;

	/** 0: text, 1: picture. */
	@Column(name = "type_2")
	public int type_2;

	/** 1: true/false, 0: choice. */
	@Column(name = "type_3")
	public int type_3;

	/** Topic, subjecttype1.type1. */
	@Column(name = "type_4")
	public int type_4;

	@Column(name = "collection")
	public int collection;

	@Column(name = "status")
	public int status;

	@Column(name = "wrongstatus")
	public int wrongstatus;

	@Column(name = "yesnum")
	public int yesnum;

	@Column(name = "wrongnum")
	public int wrongnum;

	/** Answered on the open screen; never stored. */
	public int nowstatus;

	/** The wrong option picked on the open screen; never stored. */
	public int wrongresult;
}
