// Stand-in for CaseType of the Desk.com Java API client (com.desk.java.apiclient), which no
// registry serves. Only the member the app uses is here.
package com.desk.java.apiclient.model;

public enum CaseType {
    EMAIL
}
