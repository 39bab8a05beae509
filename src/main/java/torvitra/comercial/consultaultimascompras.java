package torvitra.comercial;

// A module of the app that the five modules here name only as a field type.
public class consultaultimascompras {
}
