/*
 * Plain holder for one entry's display name and code, filled through setters and read by
 * CodeAdapter.
 */
package app.codes;

public class CodeItem {
    public String name, code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
