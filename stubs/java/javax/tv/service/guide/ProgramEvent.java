package javax.tv.service.guide;

/** Stand-in for the javax.tv program event of the guide; the device stand-in has no guide. */
public interface ProgramEvent {
}
