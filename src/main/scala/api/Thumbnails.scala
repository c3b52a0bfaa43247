/*
 * Stores uploaded thumbnails as rows holding the whole file's bytes with its name, content type
 * and length. It lists them without the content and deletes them by id.
 */
package api

import anorm.SqlParser._
import anorm.~
import api.Api._
import models.UUID
import play.api.libs.json.Json
import play.api.mvc._

class Thumbnails extends Controller {
  def uploadThumbnail() = Action(parse.multipartFormData) { request =>
    request.body.file("file").fold(badRequest("part file is missing")) { part =>
      // Reads the whole temporary file into memory; a request without a "file" part answers 400
      // before any read.
      val bytes = java.nio.file.Files.readAllBytes(part.ref.file.toPath)
      val id = UUID.generate()
      update("insert into thumbnails values ({id}, {filename}, {contentType}, {length}, {content})",
        id.stringify, part.filename, part.contentType, bytes.length, anorm.Object(bytes))
      created(id)
    }
  }

  def list() = Action {
    Ok(Json.toJson(query("select id, filename, content_type, length from thumbnails",
      (str("id") ~ str("filename") ~ get[Option[String]]("content_type") ~ long("length")).*).map {
        case id ~ filename ~ contentType ~ length => Json.obj("id" -> id, "filename" -> filename, "contentType" -> contentType, "length" -> length)
      }))
  }

  def removeThumbnail(id: UUID) = Action(done(update("delete from thumbnails where id = {id}", id.stringify), "thumbnail"))
}
