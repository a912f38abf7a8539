package drivinglicense;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Every screen records itself for Application.exit(). Screens that set click listeners on
 * themselves override onClick.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		Application.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
