/*
 * Runs the MIDlet in the headless emulator and drives its life cycle as the host would: starting
 * with or without the diagnostics report, pausing, resuming, and choosing commands. GameTest also
 * uses the static helpers start, current and command. current waits 300 ms so that screen changes
 * settle first. The tests reset TimingClock.lastTick and read it back to see whether the clock is
 * running.
 */
import java.lang.reflect.Method;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class LifeCycleTest {

	// Starts xxx in the emulator with no window, as the README does.
	static MIDlet start(boolean diagnostics) throws Exception {
		System.setProperty("java.awt.headless", "true");
		// Set before the emulator starts the MIDlet, so the choice is in place when it starts.
		DiagnosticReporter.enabled = diagnostics;
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "xxx"});
		return MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current(MIDlet midlet) throws Exception {
		Thread.sleep(300);
		return Display.getDisplay(midlet).getCurrent();
	}

	// Chooses a command of the current screen, as its soft key does.
	static void command(MIDlet midlet, int index) throws Exception {
		Displayable screen = current(midlet);
		// Displayable's command list is reached through reflection with setAccessible.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command c = (Command)((Vector)commands.invoke(screen)).elementAt(index);
		// Sends the command through the emulator's display access, as pressing a soft key does.
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(c, screen);
	}

	@Test
	public void reportGoesBackToTheGameAndItsPauseIsNotPassedOn() throws Exception {
		MIDlet midlet = start(true);
		Form report = (Form)current(midlet);
		String text = ((StringItem)report.get(0)).getText();
		assertTrue(text, text.startsWith("count=") && text.indexOf("\ntime=") > 0);
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		host.pauseApp();
		// While the report is shown, a host pause leaves the clock running, so lastTick moves past
		// 0 within 300 ms.
		TimingClock.lastTick = 0;
		Thread.sleep(300);
		assertTrue(TimingClock.lastTick > 0);
		long before = System.currentTimeMillis();
		host.startApp();
		assertTrue(TimingClock.lastTick >= before);
		// Resuming keeps the report on screen until its Back command is chosen.
		assertSame(report, current(midlet));
		command(midlet, 0);
		assertTrue(current(midlet) instanceof Board);
		((akz_Bridge)midlet).run("destroyApp");
		// Once the MIDlet is destroyed, the emulator holds no context for it.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void reportExitEndsTheGame() throws Exception {
		MIDlet midlet = start(true);
		assertTrue(current(midlet) instanceof Form);
		command(midlet, 1);
		assertNull(MIDletBridge.getMIDletContext(midlet));
		// After Exit the clock no longer runs, so lastTick stays 0.
		TimingClock.lastTick = 0;
		Thread.sleep(300);
		assertEquals(0, TimingClock.lastTick);
	}

	@Test
	public void withoutDiagnosticsPauseStopsTheClockAndExitEnds() throws Exception {
		MIDlet midlet = start(false);
		assertTrue(current(midlet) instanceof Board);
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		host.pauseApp();
		TimingClock.lastTick = 0;
		Thread.sleep(300);
		// With the board shown, a pause stops the clock until startApp starts it again.
		assertEquals(0, TimingClock.lastTick);
		host.startApp();
		Thread.sleep(300);
		assertTrue(TimingClock.lastTick > 0);
		command(midlet, 0);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
