import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

// Shows the start-up report on a screen of its own; its commands go back to the game or end it.
public class DiagnosticReporter implements CommandListener {

	// Off only when the program is started with -Ddiagnostics=false.
	public static boolean enabled = !"false".equals(System.getProperty("diagnostics"));

	private final MIDlet midlet;
	private final Command back = new Command("Back", Command.BACK, 1);
	private final Command exit = new Command("Exit", Command.EXIT, 2);

	public DiagnosticReporter(MIDlet midlet) {
		this.midlet = midlet;
	}

	public void report(String text) {
		Form form = new Form("Diagnostics");
		form.append(text);
		form.addCommand(back);
		form.addCommand(exit);
		form.setCommandListener(this);
		Display.getDisplay(midlet).setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		((akz_Bridge) midlet).run(c == back ? "startApp" : "destroyApp");
	}
}
