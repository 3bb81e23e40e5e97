package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hk.ralteto.schoolinkdev.fragments.LoginFragment;
import hk.selnonor.smcesps.LaunchActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
	@Test
	public void launchShowsSignIn() throws Exception {
		LaunchActivity activity = launch().get();
		waitFor(() -> true);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LoginFragment);
	}
}
