package torvitra.comercial;

// The main module: every module calls initializeProcessGlobals by reflection before its first sub.
public class main {
private static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
if (main.processGlobalsRun == false) {
main.processGlobalsRun = true;
try {
starter._process_globals();
locationservice._process_globals();
httputils2service._process_globals();
utilscomunicacaoservico._process_globals();
utilscomunicacao2._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
}
