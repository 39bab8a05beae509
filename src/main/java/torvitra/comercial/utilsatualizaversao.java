package torvitra.comercial;

// Screen of the app that the data communication screen opens; its own layout is not part of the
// modules here.
public class utilsatualizaversao extends android.app.Activity {
public static Class<?> getObject() {
return utilsatualizaversao.class;
}
}
