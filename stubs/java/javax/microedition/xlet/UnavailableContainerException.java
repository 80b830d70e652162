package javax.microedition.xlet;

/** Stand-in for the platform's exception telling that no container can be given. */
public class UnavailableContainerException extends Exception {
}
