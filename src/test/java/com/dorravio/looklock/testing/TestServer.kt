/*
 * Runs the Python server at stubs/server for Robolectric tests: start launches it once per JVM on
 * baseUrl's port with a fresh data folder, then waits for /health. call sends one JSON request,
 * login builds the sign-in request on top of it, and signInApp also hands the answer to the app's
 * AccountManager. start must run first, since nothing else launches the server.
 */
package com.dorravio.looklock.testing

import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The server stand-in (stubs/server) for the tests: started once per JVM, fresh, with its test-only
 * admin calls, at the address the build gives the app (looklock.base_url).
 */
object TestServer {
    /**
     * The property must hold an explicit port, because start takes URL(baseUrl).port, which is -1
     * when the URL has none.
     */
    val baseUrl: String = System.getProperty("looklock.base_url") ?: "http://127.0.0.1:18765"

    private var started = false

    fun start() {
        if (started) return
        started = true
        val port = URL(baseUrl).port
        val data = Files.createTempDirectory("looklock-server").toFile()
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port",
            "--data", data.path, "--reset", "--test-admin")
            .redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        // Nothing else stops the process, so this hook ends it when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Polls up to 100 times, 100 ms apart, so about 10 s in all; a refused connection counts
        // as not ready yet.
        repeat(100) {
            if (runCatching { (URL("$baseUrl/health").openConnection() as HttpURLConnection).responseCode == 200 }
                    .getOrDefault(false)) return
            Thread.sleep(100)
        }
        error("server stand-in did not start on $baseUrl")
    }

    /** A JSON call to the server (no session unless a token is given); returns the whole answer. */
    fun call(method: String, path: String, body: JSONObject? = null, token: String? = null): JSONObject {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Answers of 400 and up come only on errorStream, because inputStream throws for them, so
        // error bodies are parsed as well; a body that is not JSON makes JSONObject throw.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** Signs a user in (the account is made on first login); returns the token. */
    fun login(email: String, password: String = "password123"): JSONObject =
        call("POST", "/api/v1/user/login", JSONObject().put("auth_email", email).put("passwd", password)
            .put("country_code", "US")).getJSONObject("data")
}

/** Runs the main looper and lets background work (OkHttp, Dispatchers.IO) go on until done. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    // One last idle and check after the deadline, so a condition met during the final sleep still
    // passes; otherwise check throws IllegalStateException.
    shadowOf(Looper.getMainLooper()).idle()
    check(condition()) { "condition not met in $timeoutMs ms" }
}

/** Signs a new or known user in on the server and saves the session in the app, as the login screen does. */
fun signInApp(email: String): com.dorravio.looklock.login.model.response.LoginResponse {
    val json = TestServer.login(email)
    // The login data object is read into LoginResponse with the app's moshi; !! fails the test if
    // it parses to null.
    val response = com.dorravio.looklock.common.utils.moshi
        .adapter(com.dorravio.looklock.login.model.response.LoginResponse::class.java).fromJson(json.toString())!!
    com.dorravio.looklock.login.manager.AccountManager.instance.login(response)
    return response
}
