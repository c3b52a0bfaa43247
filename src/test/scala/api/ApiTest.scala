/*
 * Runs the controllers end to end. Fixture starts a fake application on a fresh in-memory H2
 * database, loads fixed rows and runs the body. send routes a JSON request and flattens the reply
 * into one string. Most tests check both the reply and the rows left behind, through Api.count and
 * Api.exists.
 */
package api

import anorm._
import api.Api.count
import api.ref._
import models.UUID
import org.junit.Assert._
import org.junit.Test
import play.api.libs.Files.TemporaryFile
import play.api.libs.json.Json
import play.api.mvc.{EssentialAction, MultipartFormData}
import play.api.mvc.MultipartFormData.FilePart
import play.api.test._
import play.api.test.Helpers._

/** Runs a test on an in-memory H2 database (PostgreSQL mode) holding these rows ("table values..."). */
object Fixture {
  /**
   * Each entry is a table name and then its column values in order, split on spaces. The word null
   * becomes SQL NULL, so no value may hold a space.
   */
  val rows = Seq("datasets d", "datasets e", "folders f F d", "folders g G d", "folders h H e", "files x d f", "files y d null", "comments c top null",
    "comments r re c", "comments s re r", "comments o top null", "thumbnails t a.png image/png 3 null", "vocabulary_terms v tree plant", "vocabulary_terms w rock null")

  def apply[T](body: => T): T = running(FakeApplication(additionalConfiguration = inMemoryDatabase("default", Map("MODE" -> "PostgreSQL")))) {
    // For example "folders f F d" gives insert into folders values ({p0}, {p1}, {p2}) bound to f,
    // F and d.
    for (table +: values <- rows.map(_.split(" ").toSeq)) Api.update(s"insert into $table values (${values.indices.map("{p" + _ + "}").mkString(", ")})",
      values.map(v => Some(v).filter(_ != "null"): ParameterValue): _*)
    body
  }

  /** Answers "status body" of a routed request, quotes left out. */
  def send(method: String, path: String, body: (String, Json.JsValueWrapper)*) = {
    val result = route(FakeRequest(method, path).withJsonBody(Json.obj(body: _*))).get
    // Dropping every quote turns {"id":"f"} into {id:f}; the request body is an empty object when
    // no pairs are given.
    status(result) + " " + contentAsString(result).replace("\"", "")
  }
}
import Fixture._

class RefRoutersTest {
  @Test def eachRouterReachesItsAction(): Unit = Fixture {
    val z = UUID("z")
    // The bodies are joined before the regex runs, so each " not found" is followed by a quote and
    // goes, leaving only the names.
    assertEquals("datasetcommentthumbnailvocabulary terminstitution is blank", Seq(new ReverseFolders().getAllFoldersByDatasetId(z),
      new ReverseComments().removeComment(z), new ReverseThumbnails().removeThumbnail(z), new ReverseVocabularyTerms().get(z), new ReverseInstitutions().addinstitution(" "))
      .map(ref => contentAsString(call(ref.handler.asInstanceOf[EssentialAction], FakeRequest()))).mkString.replaceAll("\\{\"message\":\"|\"}| not found(?=.)", ""))
  }
}

class FoldersTest {
  /**
   * listed is dataset d's expected listing: folders by name, each with its file ids; y has no
   * folder and is absent.
   */
  val (d, listed) = ("/api/datasets/d/", "200 [{id:f,name:F,files:[x]},{id:g,name:G,files:[]}]")
  def folders(body: => Any) = Fixture { body; send("GET", d + "folders") }

  @Test def createFolder(): Unit = {
    var id = ""
    // After "200 {id:" comes the 36-character generated id, which spans characters 8 to 44.
    val listing = folders { id = send("POST", d + "newFolder", "name" -> "I").substring(8, 44) }
    assertEquals(listed.init + s",{id:$id,name:I,files:[]}]", listing)
  }

  @Test def listFolders(): Unit = assertEquals(listed, folders())

  @Test def renameFolder(): Unit = assertEquals(listed.replace("G", "Z"), folders(send("PUT", d + "updateName/g", "name" -> "Z")))

  @Test def deleteFolderAndItsFiles(): Unit = assertEquals("200 [{id:g,name:G,files:[]}]",
    folders { send("DELETE", d + "deleteFolder/f"); assertEquals(1, count("files where id <> 'x'") * count("files")) })

  @Test def moveFileToDataset(): Unit = assertEquals(listed.replace("x", ""),
    folders { send("POST", d + "moveToDataset/f/x"); assertEquals(2, count("files where folder_id is null")) })

  @Test def moveFileBetweenFolders(): Unit =
    assertEquals("200 [{id:f,name:F,files:[]},{id:g,name:G,files:[x]}]", folders(send("POST", d + "moveFile/g/x")))

  /**
   * The cases are unknown dataset z, a blank name, folder h of dataset e, x not being in g, and
   * target folder h being in another dataset. The listing afterwards shows nothing changed.
   */
  @Test def errors(): Unit = assertEquals(listed, folders(assertEquals("404 400 404 404 404 404", Seq(send("POST", "/api/datasets/z/newFolder", "name" -> "n"),
    send("POST", d + "newFolder", "name" -> " "), send("PUT", d + "updateName/h", "name" -> "n"), send("DELETE", d + "deleteFolder/h"),
    send("POST", d + "moveToDataset/g/x"), send("POST", d + "moveFile/h/x")).map(_.take(3)).mkString(" "))))
}

class CommentsTest {
  val (c, add) = ("/api/comment/c", "/api/institutions/addinstitution?institution=")

  @Test def reply(): Unit = Fixture {
    assertEquals("404", send("POST", "/api/comment/z", "text" -> "new").take(3))
    val id = send("POST", c, "text" -> "new").substring(8, 44)
    assertTrue(Api.exists("comments where id = {id} and reply_to = 'c' and text = 'new'", id))
  }

  @Test def edit(): Unit = Fixture {
    send("POST", c + "/editComment", "text" -> "new")
    assertEquals(1, count("comments where id = 'c' and text = 'new'") * count("comments where text = 'new'"))
  }

  @Test def removeWithReplies(): Unit = Fixture {
    send("DELETE", c + "/removeComment")
    // c, its reply r and r's reply s go, and only the unrelated o stays.
    assertEquals(1, count("comments where id = 'o'") * count("comments"))
  }

  @Test def addInstitutionOnce(): Unit = Fixture {
    assertEquals("200 {status:success}200 1", send("POST", add + "MIT") + send("POST", add + "MIT").take(4) + count("institutions where name = 'MIT'"))
  }
}

class ThumbnailsTest {
  /**
   * Calls the action directly, skipping the router, with a multipart body of only the given file
   * parts.
   */
  def upload(parts: FilePart[TemporaryFile]*) = new Thumbnails().uploadThumbnail()(FakeRequest().withBody(MultipartFormData(Map(), parts, Nil, Nil)))
  val term = "{id:v,term:tree,description:plant}"

  @Test def uploadThumbnail(): Unit = Fixture {
    assertEquals(400, status(upload()))
    val file = TemporaryFile("thumb")
    java.nio.file.Files.write(file.file.toPath, Array[Byte](1, 2, 3))
    val id = (contentAsJson(upload(FilePart("file", "b.png", Some("image/png"), file))) \ "id").as[String]
    // X'010203' is H2's binary literal for the three bytes written above.
    assertTrue(Api.exists("thumbnails where id = {id} and filename = 'b.png' and content_type = 'image/png' and length = 3 and content = X'010203'", id))
  }

  @Test def listThumbnails(): Unit = Fixture {
    assertEquals("200 [{id:t,filename:a.png,contentType:image/png,length:3}]", send("GET", "/api/thumbnails"))
  }

  @Test def removeThumbnail(): Unit = Fixture(assertEquals("200 200 []", send("DELETE", "/api/thumbnails/t").take(4) + send("GET", "/api/thumbnails")))

  @Test def getTerm(): Unit = Fixture(assertEquals("200 " + term, send("GET", "/api/vocabterms/v")))

  @Test def listTerms(): Unit = Fixture(assertEquals(s"200 [$term,{id:w,term:rock,description:null}]", send("GET", "/api/vocabterms/list")))
}
