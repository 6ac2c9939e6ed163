// Stand-in for Case of the Desk.com Java API client (com.desk.java.apiclient), which no registry
// serves: a help-desk case as created, holding what was sent.
package com.desk.java.apiclient.model;

import java.util.Map;

/**
 * Holds the seven constructor values as given, the custom-field map uncopied, and returns each
 * from its getter unchecked.
 */
public class Case {
    private final CaseType type;
    private final String subject;
    private final String body;
    private final String to;
    private final String from;
    private final String name;
    private final Map<String, String> customFields;

    public Case(CaseType type, String subject, String body, String to, String from, String name,
            Map<String, String> customFields) {
        this.type = type;
        this.subject = subject;
        this.body = body;
        this.to = to;
        this.from = from;
        this.name = name;
        this.customFields = customFields;
    }

    public CaseType getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }
}
