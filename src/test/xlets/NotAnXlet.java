/** A class that is no Xlet. */
public class NotAnXlet {
}
