package drivinglicense;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** A row of the special practice list. */
@Table(name = "subjecttype1")
public class subjecttype1 {

	@Column(name = "id", isId = true, autoGen = false)
	public int id;

	@Column(name = "name")
	public String name;

	@Column(name = "type1")
	public int type1;
}
