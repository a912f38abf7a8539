/*
 * Maps a row of subjecttype. The id comes from the bank and is not generated, and Subject_Adapter
 * picks one of the four counts by its type.
 */
package drivinglicense;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** A chapter and its counts. */
@Table(name = "subjecttype")
public class subjecttype {

	@Column(name = "id", isId = true, autoGen = false)
	public int id;

	@Column(name = "name")
	public String name;

	@Column(name = "num")
	public int num;

	@Column(name = "collectionnum")
	public int collectionnum;

	@Column(name = "wrongnum")
	public int wrongnum;

	@Column(name = "notdonenum")
	public int notdonenum;
}
