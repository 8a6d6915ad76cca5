/*
 * Extends King's MIDlet lifecycle, with behaviour that depends on DiagnosticReporter.enabled. When
 * it is enabled, the first startApp runs King's startApp, then polls Display every 30 ms until a
 * screen is current. The poll count and elapsed milliseconds go to a new DiagnosticReporter.
 * run("startApp") later restores that screen. When it is disabled, each lifecycle call goes
 * straight to King and any exception is ignored.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class xxx
        extends King
        implements akz_Bridge {

	private boolean started = false;
	private Displayable displayable = null;
	private DiagnosticReporter reporter;

	public final void startApp() {

		if (DiagnosticReporter.enabled) {

			// started limits the measurement and the report to the first startApp call.
			if (!started) {
				started = true;

				String report = "";

				try {
					super.startApp();

					long start = System.currentTimeMillis();

					displayable = Display.getDisplay(this).getCurrent();

					int times = 0;

					// wait until the game has set its first screen
					while (displayable == null) {
						times++;

						displayable = Display.getDisplay(this).getCurrent();

						try {
							Thread.sleep(30);
						} catch (Exception ex) {
							report += "sleepex=" + ex + "\n";
						}
					}

					long elapsed = System.currentTimeMillis() - start;

					report += "count=" + times + "\n";
					report += "time=" + elapsed;

				} catch (Exception ex) {
					report += "\n" + ex;
				}

				if (reporter == null) {
					reporter = new DiagnosticReporter(this);

					reporter.report(report);
				}
			}

			// Updated on every startApp call while reporting is enabled, including calls after the
			// first.
			TimingClock.lastTick = System.currentTimeMillis();
		} else if (!DiagnosticReporter.enabled) {
			reporter = null;

			try {
				super.startApp();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * While reporting is enabled, pauseApp does nothing.
	 */
	public void pauseApp() {
		if (!DiagnosticReporter.enabled) {
			try {
				super.pauseApp();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Only "startApp" and "destroyApp" take effect. Every message returns "".
	 */
	public final String run(String msg) {
		if (msg.equals("startApp")) {
			reporter = null;

			System.out.println("sdd");

			Display.getDisplay(this).setCurrent(displayable);

			System.out.println("sdd222");
		} else {
			if (msg.equals("destroyApp")) {
				
				try {
					super.destroyApp(false);
				}catch (Exception ex) {
					
				}
			}
		}

		return "";
	}

	public void destroyApp(boolean unconditional) {
		if (DiagnosticReporter.enabled) {
			// While enabled, King's destroyApp is skipped and the MIDlet ends directly.
			notifyDestroyed();
		} else {
			try {
				super.destroyApp(unconditional);
			} catch (Exception ex) {
			}
		}
	}

}
