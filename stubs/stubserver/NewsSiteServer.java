/*
 * Stand-in for the outside sites that the app reads (the outlets' feeds and article pages, the
 * feed43 fallback feed and the weather service at www.google.com), which these machines cannot
 * reach. It is run as the JVM's HTTP proxy (http.proxyHost / http.proxyPort), so every http://
 * address the app names reaches it as "GET http://host/path". It answers with the file
 * ROOT/host/path (content type by extension), and 404 where there is none. The weather service's
 * /ig/api is answered with that service's XML for the requested coordinate, built from the
 * readings in ROOT/www.google.com/ig/readings.txt; an unknown coordinate gets a reply with no
 * weather. Icon paths under /ig/images/ are served the placeholder ig/images/placeholder.png.
 *
 * Start: java -cp target/classes stubserver.NewsSiteServer ROOT PORT
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NewsSiteServer {

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
	}

	/** Serves ROOT on 127.0.0.1 at the port (0 picks a free one); the server's address tells which. */
	public static HttpServer start(final File root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(root, exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void answer(File root, HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
		String path = uri.getPath().replaceAll("/+", "/");
		File file = new File(new File(root, host), path);
		byte[] body;
		if (host.equals("www.google.com") && path.equals("/ig/api")) {
			body = weather(new File(root, host + "/ig/readings.txt"), uri.getRawQuery())
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		} else {
			String type = contentType(file.getName());
			// The app reads the icons with URL.getContent(), which on the JVM turns an image type
			// into an image producer where Android hands out the stream: they go out untyped.
			if (host.equals("www.google.com") && path.startsWith("/ig/images/")) {
				file = new File(root, host + "/ig/images/placeholder.png");
				type = "application/octet-stream";
			}
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String name) {
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (extension) {
		case "xml":
			return "text/xml";
		case "html":
			return "text/html";
		case "png":
			return "image/png";
		default:
			return "application/octet-stream";
		}
	}

	/**
	 * A readings line is "coordinate|city|condition|temp_c|humidity|icon|forecast|..." with each
	 * forecast day as "day,low,high,icon,condition"; the coordinate is the query's weather value
	 * after its three commas.
	 */
	static String weather(File readings, String query) throws IOException {
		String coordinate = "";
		for (String pair : query == null ? new String[0] : query.split("&"))
			if (pair.startsWith("weather="))
				coordinate = URLDecoder.decode(pair.substring(8), "UTF-8").replaceFirst("^,,,", "");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><xml_api_reply version=\"1\"><weather>");
		for (String line : Files.readAllLines(readings.toPath(), StandardCharsets.UTF_8)) {
			String[] field = line.split("\\|");
			if (!field[0].equals(coordinate))
				continue;
			xml.append("<forecast_information>").append(data("city", field[1]))
					.append("</forecast_information><current_conditions>")
					.append(data("condition", field[2])).append(data("temp_c", field[3]))
					.append(data("humidity", field[4]))
					.append(data("icon", "/ig/images/weather/" + field[5] + ".gif"))
					.append("</current_conditions>");
			for (int i = 6; i < field.length; i++) {
				String[] day = field[i].split(",");
				xml.append("<forecast_conditions>").append(data("day_of_week", day[0]))
						.append(data("low", day[1])).append(data("high", day[2]))
						.append(data("icon", "/ig/images/weather/" + day[3] + ".gif"))
						.append(data("condition", day[4])).append("</forecast_conditions>");
			}
		}
		return xml.append("</weather></xml_api_reply>").toString();
	}

	private static String data(String element, String value) {
		return "<" + element + " data=\"" + value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;") + "\"/>";
	}
}
