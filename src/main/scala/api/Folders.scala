/*
 * Manages folders inside datasets and the files filed in them, each action being one or more SQL
 * statements run through Api's helpers. Folder actions that take a dataset id also match
 * parent_dataset_id, so a folder of another dataset counts as missing and done answers 404.
 */
package api

import anorm.SqlParser._
import anorm.~
import api.Api._
import models.UUID
import play.api.libs.json.Json
import play.api.mvc._

class Folders extends Controller {
  private def datasetExists(id: UUID) = exists("datasets where id = {id}", id.stringify)

  def createFolder(parentDatasetId: UUID) = withField("name") { name =>
    if (!datasetExists(parentDatasetId)) notFound("dataset")
    else {
      val id = UUID.generate()
      update("insert into folders values ({id}, {name}, {dataset})", id.stringify, name, parentDatasetId.stringify)
      Ok(Json.obj("id" -> id.stringify, "name" -> name))
    }
  }

  def getAllFoldersByDatasetId(datasetId: UUID) = Action {
    if (!datasetExists(datasetId)) notFound("dataset")
    else Ok(Json.toJson(query("select id, name from folders where parent_dataset_id = {dataset} order by name",
      (str("id") ~ str("name")).*, datasetId.stringify).map { case id ~ name =>
        // Runs one more query per folder for its file ids, so listing n folders costs n + 2
        // queries counting the existence check.
        Json.obj("id" -> id, "name" -> name, "files" -> query[List[String]]("select id from files where folder_id = {folder}", str("id").*, id))
      }))
  }

  def updateFolderName(parentDatasetId: UUID, folderId: UUID) = withField("name") { name =>
    done(update("update folders set name = {name} where id = {folder} and parent_dataset_id = {dataset}",
      name, folderId.stringify, parentDatasetId.stringify), "folder")
  }

  def deleteFolder(parentDatasetId: UUID, folderId: UUID) = Action {
    val rows = update("delete from folders where id = {folder} and parent_dataset_id = {dataset}",
      folderId.stringify, parentDatasetId.stringify)
    // Files go only after the folder row went, so a folder of another dataset keeps its files; the
    // answer rests on the folder count alone.
    if (rows > 0) update("delete from files where folder_id = {folder}", folderId.stringify)
    done(rows, "folder")
  }

  def moveFileToDataset(datasetId: UUID, fromFolder: UUID, fileId: UUID) = Action {
    done(update("update files set folder_id = null where id = {file} and folder_id = {folder} and dataset_id = {dataset}",
      fileId.stringify, fromFolder.stringify, datasetId.stringify), "file")
  }

  def moveFileBetweenFolders(datasetId: UUID, toFolder: UUID, fileId: UUID) = Action {
    // The exists clause stops a file moving into a folder of another dataset; the file's current
    // folder is not checked.
    done(update("update files set folder_id = {folder} where id = {file} and dataset_id = {dataset}" +
      " and exists (select 1 from folders where id = {folder} and parent_dataset_id = {dataset})",
      toFolder.stringify, fileId.stringify, datasetId.stringify), "folder or file")
  }
}
