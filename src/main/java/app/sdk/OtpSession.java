/*
 * Creates a one-time code of eight random decimal digits that stays valid for 30 minutes after
 * construction.
 */
package app.sdk;

import java.security.SecureRandom;

class OtpSession {
    String code;

    private long expiryTime;

    OtpSession() {
        long now = System.currentTimeMillis();

        // On a new object code is still null, so expiryTime starts at now. The check below then
        // passes and a code is always generated.
        if (this.code == null) {
            this.expiryTime = now;
        }

        if (this.expiryTime + (30 * 60000) > now) {
            // 30 * 60000 is 1,800,000 ms. A session made at t = 0 is active until just before t =
            // 1,800,000.
            this.expiryTime = now + (30 * 60000);

            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < 8; i++) {
                // nextInt(10) yields 0 to 9; adding '0' turns it into the characters '0' to '9'.
                builder.append((char) (random.nextInt(10) + '0'));
            }

            this.code = builder.toString();
        }
    }

    boolean isActive() {
        return expiryTime > System.currentTimeMillis();
    }
}
