// Stand-in for the Getui push SDK (not served): the answer to queryTag, with the tags set.
package com.igexin.sdk.message;

import com.igexin.sdk.Tag;

public class QueryTagCmdMessage extends GTCmdMessage {
    private final String code, sn;
    private final Tag[] tags;

    public QueryTagCmdMessage(int action, String code, String sn, Tag[] tags) {
        super(action);
        this.code = code;
        this.sn = sn;
        this.tags = tags;
    }

    public String getCode() { return code; }

    public String getSn() { return sn; }

    public Tag[] getTags() { return tags; }
}
