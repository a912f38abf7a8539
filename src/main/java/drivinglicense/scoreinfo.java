/*
 * Maps a row of the scoreinfo table: id is generated on save, and usetime and createtime are
 * stored as display text.
 */
package drivinglicense;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** One submitted exam. */
@Table(name = "scoreinfo")
public class scoreinfo {

	@Column(name = "id", isId = true, autoGen = true)
	public int id;

	@Column(name = "score")
	public int score;

	@Column(name = "usetime")
	public String usetime;

	@Column(name = "createtime")
	public String createtime;
}
