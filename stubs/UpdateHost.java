/*
 * Stand-in for the two hosts that MainActivity's new-app notice reaches and that can't be had
 * here: the reachability probe (http://www.google.com) and the update host
 * (https://apps.example/apk/...). It answers every HTTP request on port 80 with 200, and serves
 * the files of a folder over HTTPS on port 443 with the certificate of a PKCS12 key store that
 * the build makes with keytool (target/stub/host.p12, see pom.xml). The app is pointed at it by
 * settings only: stubs/hosts and target/stub/trust.p12, given to the JVM in surefire's argLine.
 *
 * Run (as root, for the ports): java stubs/UpdateHost.java stubs/www target/stub/host.p12 payamsara
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateHost {
	public static void main(String[] args) throws Exception {
		Path folder = Paths.get(args[0]).toAbsolutePath().normalize();
		String password = args[2];
		HttpServer probe = HttpServer.create(new InetSocketAddress(80), 0);
		probe.createContext("/", exchange -> answer(exchange, 200, new byte[0]));
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[1])) {
			keys.load(in, password.toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		HttpsServer files = HttpsServer.create(new InetSocketAddress(443), 0);
		files.setHttpsConfigurator(new HttpsConfigurator(tls));
		files.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (Files.isRegularFile(file))
				answer(exchange, 200, Files.readAllBytes(file));
			else
				answer(exchange, 404, new byte[0]);
		});
		probe.start();
		files.start();
		System.out.println("serving " + folder + " on https://apps.example, probe on http://www.google.com");
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
