// Stand-in for ZBar barcode scanning (me.dm7.barcodescanner:zbar, native libzbarjni/libiconv): one decoded code.
package me.dm7.barcodescanner.zbar;

public class Result {
    private String contents;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
