package k.f.l;

import java.security.*;

import javax.net.ssl.*;

/** Stand-in for the HTTP request library's SSL helper: the platform's default trust, nothing beyond it. */
public class a {

    public static class c {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static c c() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            c config = new c();
            config.b = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{config.b}, null);
            config.a = context.getSocketFactory();
            return config;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
