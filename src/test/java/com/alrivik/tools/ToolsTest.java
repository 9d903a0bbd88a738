/*
 * Plain JUnit tests, run without Robolectric. HttpHandler.post must return the response body, or
 * the string "error" when the request fails. Zip, when constructed, must write the listed files
 * into one archive under their base names.
 */
package com.alrivik.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void postReturnsTheBodyOrErrorOnFailure() {
		HttpHandler http = new HttpHandler();

		assertTrue(http.post("http://www.club.example/administracion/conexionesapp/getGaleria.php", "1")
				.contains("\"titulo\": \"Sala de máquinas\""));
		// Nothing is expected to answer on port 9 of the local host, so the request fails and post
		// must return "error".
		assertEquals("error", http.post("http://127.0.0.1:9/administracion/", "1"));
	}

	@Test
	public void zipHoldsEachFileUnderItsBaseName() throws Exception {
		File a = new File(carpeta.newFolder("uno"), "horario.txt");
		File b = new File(carpeta.newFolder("dos"), "socios.csv");
		Files.writeString(a.toPath(), "lunes");
		Files.writeString(b.toPath(), "ana;joan");
		File zip = new File(carpeta.getRoot(), "copia.zip");

		// The constructor alone writes the archive; nothing else is called before it is read.
		new Zip(new String[] {a.getPath(), b.getPath()}, zip.getPath());

		try (ZipFile leido = new ZipFile(zip)) {
			List<String> nombres = new ArrayList<String>();
			Collections.list(leido.entries()).forEach(e -> nombres.add(e.getName()));
			// Entries follow the order of the input array and drop the "uno" and "dos" folders.
			assertEquals(List.of("horario.txt", "socios.csv"), nombres);
			assertEquals("ana;joan", new String(leido.getInputStream(leido.getEntry("socios.csv")).readAllBytes(), "UTF-8"));
		}
	}
}
