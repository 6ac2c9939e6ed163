// Stand-in for CreateCaseRequest of the Desk.com Android SDK (com.desk.android.sdk), which no
// registry serves: a new help-desk case (type, message, recipient, sender, sender name, subject
// and custom fields), made with its Builder.
package com.desk.android.sdk.model;

import com.desk.java.apiclient.model.Case;
import com.desk.java.apiclient.model.CaseType;

import java.util.HashMap;

public class CreateCaseRequest {
    private final Builder builder;

    private CreateCaseRequest(Builder builder) {
        this.builder = builder;
    }

    /** The case as the help desk records it. */
    public Case toCase() {
        return new Case(builder.type, builder.subject, builder.body, builder.to, builder.from, builder.name,
                builder.customFields);
    }

    public static class Builder {
        private final CaseType type;
        private final String body;
        private final String to;
        private final String from;
        private String name;
        private String subject;
        private HashMap<String, String> customFields;

        public Builder(CaseType type, String body, String to, String from) {
            this.type = type;
            this.body = body;
            this.to = to;
            this.from = from;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder customFields(HashMap<String, String> customFields) {
            this.customFields = customFields;
            return this;
        }

        public CreateCaseRequest create() {
            return new CreateCaseRequest(this);
        }
    }
}
