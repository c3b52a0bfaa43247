# --- !Ups
create table datasets (id varchar(36) primary key);
create table files (id varchar(36) primary key, dataset_id varchar(36), folder_id varchar(36));
create table folders (id varchar(36) primary key, name varchar, parent_dataset_id varchar(36));
create table comments (id varchar(36) primary key, text text, reply_to varchar(36));
create table institutions (name varchar primary key);
create table thumbnails (id varchar(36) primary key, filename varchar, content_type varchar, length bigint, content bytea);
create table vocabulary_terms (id varchar(36) primary key, term varchar, description text);

# --- !Downs
drop table vocabulary_terms, thumbnails, institutions, comments, folders, files, datasets;
