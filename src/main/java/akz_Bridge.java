/**
 * Takes a String message and answers with a String; DiagnosticReporter sends it "startApp" or
 * "destroyApp".
 */
public interface akz_Bridge {

	String run(String msg);
}
