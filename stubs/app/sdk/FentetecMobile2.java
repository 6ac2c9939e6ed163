// Stand-in join: FentetecMobile2 is the Carnival SDK's core, the FentetecMobile stand-in
// (com.fentetec.mobile.sdk.FentetecMobile) under another name; its members live there.
package app.sdk;

public class FentetecMobile2 extends com.fentetec.mobile.sdk.FentetecMobile {
}
